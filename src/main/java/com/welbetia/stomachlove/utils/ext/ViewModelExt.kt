package com.welbetia.stomachlove.utils.ext

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welbetia.stomachlove.base.BaseResult
import com.welbetia.stomachlove.constants.Http
import com.welbetia.stomachlove.event.TokenExpiredEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 扩展viewModel的网络请求(通用)
 */
fun <T> ViewModel.requestApi(
    request: suspend CoroutineScope.() -> BaseResult<T>,
    onSuccess: suspend CoroutineScope.(BaseResult<T>) -> Unit,
    onError: suspend CoroutineScope.(BaseResult<T>) -> Unit,
    onComplete: () -> Unit,
    toastMsg: MutableSharedFlow<String>
) {
    // viewModelScope cancels the request when the ViewModel is cleared.
    viewModelScope.launch {
        try {
            val result = request()
            // Code 401 is handled here and never reaches onSuccess or onError.
            when (result.code) {
                Http.Code.SUCCESS -> onSuccess(result) // 请求成功
                Http.Code.TOKEN_EXPIRED -> { // token过期,发送EventBus通知重新登录
                    EventBus.getDefault().post(TokenExpiredEvent())
                    toastMsg.emit("身份已过期，请重新登录")
                }
                else -> onError(result) // 业务错误
            }
        } catch (e: Exception) { // 捕获到异常
            // Also reached when onSuccess or onError throws, since they run inside the try. A
            // cancelled request (the ViewModel cleared) is no server error and goes on up.
            if (e is CancellationException) throw e
            onComplete()
            toastMsg.emit("服务器开小差了~")
            // Only the class name and message are logged, without a stack trace.
            Log.e("Http Exception", "Exception:" + e.javaClass.name)
            Log.e("Http Exception", "message:" + e.message)
        }
    }
}
