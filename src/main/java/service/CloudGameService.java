package service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * The cloud game service the screens look up in the ServiceLocator (com.ld.game.service.PlayGameService):
 * starts and exits a cloud game and tells the account's remaining play time, in seconds.
 */
public interface CloudGameService {
    void playCloudGame(String packageName);

    void exitCloudGame();

    long getCloudGameRemainTime();

    SharedFlow<Long> getTimeState();

    void queryCloudGameRemainTime(Function1<? super Long, Unit> callback);
}
