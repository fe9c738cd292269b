package com.ld.common.ldcode;

import com.ld.network.annotation.ApiSecurity;
import com.ld.network.entity.ApiResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import xi.k_2;
import xi.l_2;

public interface LdCodeTaskApi {
    /**
     * Suspend call whose result comes back through the continuation. taskId goes in the query
     * string of the POST.
     */
    @POST(value="game/task/queryMyTaskStatus")
    @l_2
    public Object queryTaskStatus(@Query(value="taskId") int taskId, @k_2 Continuation<? super ApiResponse<LDCodeState>> continuation);

    /**
     * The report path is under safe/ and uses FULL ApiSecurity mode; the body is sent as given.
     */
    @ApiSecurity(mode= ApiSecurity.Mode.FULL)
    @POST(value="game/task/safe/report")
    @l_2
    public Object reportTaskSafely(@Body @k_2 RequestBody requestBody, @k_2 Continuation<? super ApiResponse<Object>> continuation);
}
