package app.download2;

import com.ld.ldownload.database.DownloadModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import xi.k_2;
import xi.l_2;

/**
 * 下载记录的数据访问接口，定义增删改查操作。
 */
public interface DownloadDao {

    /**
     * Every method is a suspend function as seen from Java. The last parameter receives the
     * result. The return value is either that result or the suspension marker.
     */
    @l_2
    public Object getActiveDownloads(@k_2 Continuation<? super List<DownloadModel>> continuation);

    @l_2
    public Object getAll(@k_2 Continuation<? super List<DownloadModel>> continuation);

    @l_2
    public Object deleteAll(@k_2 Continuation<? super Integer> continuation);

    @l_2
    public Object deleteByUrl(@k_2 String str, @k_2 Continuation<? super Integer> continuation);

    /**
     * Rows are passed as an array, so callers wrap a single model too.
     */
    @l_2
    public Object insertAll(@k_2 DownloadModel[] downloadModelArr, @k_2 Continuation<? super Integer> continuation);


    @l_2
    public Object findByUrl(@k_2 String str, @k_2 Continuation<? super DownloadModel> continuation);

    @l_2
    public Object update(@k_2 DownloadModel downloadModel, @k_2 Continuation<? super Integer> continuation);

    @l_2
    public Object insert(@k_2 DownloadModel downloadModel, @k_2 Continuation<? super Unit> continuation);

    /**
     * This returns a DownloadModel, while insert returns only Unit.
     */
    @l_2
    public Object save(@k_2 DownloadModel downloadModel, @k_2 Continuation<? super DownloadModel> continuation);

    @l_2
    public Object getPending(@k_2 Continuation<? super List<DownloadModel>> continuation);

    @l_2
    public Object count(@k_2 Continuation<? super Integer> continuation);

    @l_2
    public Object getFinished(@k_2 Continuation<? super List<DownloadModel>> continuation);


    @l_2
    public Object delete(@k_2 DownloadModel downloadModel, @k_2 Continuation<? super Unit> continuation);
}
