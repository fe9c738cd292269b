/*
 * Declares the suspending persistence operations on download records keyed by URL. Each operation
 * returns either its result or the coroutine suspend marker through its continuation.
 */
package app.download2;

import com.ld.ldownload.database.DownloadModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 下载记录的数据访问接口，定义增删改查操作。
 */
public interface DownloadDao {

    public Object getActiveDownloads(@NotNull Continuation<? super List<DownloadModel>> continuation);

    public Object getAll(@NotNull Continuation<? super List<DownloadModel>> continuation);

    public Object deleteAll(@NotNull Continuation<? super Integer> continuation);

    /**
     * Treats the string passed as tag as the URL that selects the records to remove.
     */
    public Object deleteByUrl(@NotNull String tag, @NotNull Continuation<? super Integer> continuation);

    public Object insertAll(@NotNull DownloadModel[] downloadModelArr, @NotNull Continuation<? super Integer> continuation);


    /**
     * The nullable annotation allows an empty result, so callers must handle the case where no
     * record matches the URL.
     */
    @Nullable
    public Object findByUrl(@NotNull String tag, @NotNull Continuation<? super DownloadModel> continuation);

    public Object update(@NotNull DownloadModel downloadModel, @NotNull Continuation<? super Integer> continuation);

    public Object insert(@NotNull DownloadModel downloadModel, @NotNull Continuation<? super Unit> continuation);

    /**
     * Unlike insert, save yields a DownloadModel, so callers can take the stored record back.
     */
    public Object save(@NotNull DownloadModel downloadModel, @NotNull Continuation<? super DownloadModel> continuation);

    public Object getPending(@NotNull Continuation<? super List<DownloadModel>> continuation);

    public Object count(@NotNull Continuation<? super Integer> continuation);

    public Object getFinished(@NotNull Continuation<? super List<DownloadModel>> continuation);


    public Object delete(@NotNull DownloadModel downloadModel, @NotNull Continuation<? super Unit> continuation);
}
