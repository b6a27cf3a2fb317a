/*
 * Turns Retrofit's response-or-failure callback into a single success path and a single error
 * path. Subclasses implement only onSuccess and onError.
 */
package com.valrira.supermath.callback;

import com.valrira.supermath.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调：code为0时回调onSuccess，其余（code非0、HTTP错误、网络失败）回调onError
 */
public abstract class HttpCallback<T extends BaseResponse> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // Retrofit leaves the body null for non-2xx responses, so the HTTP status and reason
        // phrase are reported instead.
        if (body == null) {
            onError(response.code(), response.message());
        } else if (body.getCode() == 0) {
            onSuccess(call, body);
        } else {
            onError(body.getCode(), body.getMsg());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // -1 keeps transport failures apart from HTTP statuses and server codes; msg is null when
        // the throwable carries no message.
        onError(-1, t.getMessage());
    }
}
