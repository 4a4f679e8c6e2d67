/*
 * Declares the Retrofit endpoint that changes a user's password, sent as a form-encoded POST and
 * returned as an RxJava Observable.
 */
package com.norvavo.salesking.networking;

import com.norvavo.salesking.networking.response.NetResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SaleskingApiService {
    @FormUrlEncoded
    @POST("/app_api/member/changeUserPwd")
    Observable<NetResponse<List>> changeUserPwd(@Field("com_ename") String com_ename, @Field("user_account") String user_account
            , @Field("old_user_pwd") String old_user_pwd, @Field("new_user_pwd") String new_user_pwd);
}
