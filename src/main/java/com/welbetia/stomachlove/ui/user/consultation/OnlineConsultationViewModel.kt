/*
 * Drives an online consultation chat as a list of typed items held in one state flow. getGreet
 * replaces the list with the greeting, then fetches the question list and appends it as one item;
 * getAnswer appends the user's question at once and the reply when it arrives. Every change copies
 * the current list into a new one. requestApi failures go to toastMsg.
 */
package com.welbetia.stomachlove.ui.user.consultation

import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welbetia.stomachlove.bean.body.GetAnswerBody
import com.welbetia.stomachlove.bean.result.CustomerQuestionResult
import com.welbetia.stomachlove.bean.result.GreetResult
import com.welbetia.stomachlove.bean.result.QuestionListWithItemType
import com.welbetia.stomachlove.bean.result.StringWithItemType
import com.welbetia.stomachlove.constants.OnlineConsultationType
import com.welbetia.stomachlove.event.OnlineConsultationAskEvent
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.CustomerRepository
import com.welbetia.stomachlove.utils.ext.requestApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OnlineConsultationViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(OnlineConsultationUiState())
    val uiState: StateFlow<OnlineConsultationUiState> = _uiState.asStateFlow()

    /**
     * No replay is configured, so a message emitted while nothing collects is lost; requestApi
     * also receives this flow.
     */
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()

    private val customerRepository = CustomerRepository()

    /**
     * Returns a snapshot of the current items; later changes arrive only through uiState.
     */
    fun getLocalList(): List<MultiItemEntity> {
        return _uiState.value.list
    }

    fun getGreet() {
        requestApi<GreetResult>({
            val headers = HeadersGen.gen(null, null)
            customerRepository.getGreet(headers)
        }, {
            // A fresh list, so a repeated getGreet restarts the chat with only the greeting
            // instead of appending.
            val list = mutableListOf<MultiItemEntity>()
            list += StringWithItemType(it.data.greetContent, OnlineConsultationType.CUSTOMER_SERVICE)
            _uiState.update { state ->
                state.copy(list = list)
            }
            // Chained here so the questions are fetched only after the greeting succeeds and land
            // below it: [greeting, questions].
            getQuestionList()
        }, {
            _toastMsg.emit(it.msg)
            _uiState.update { state ->
                state.copy(isLoading = false)
            }
        }, {
            _uiState.update { state ->
                state.copy(isLoading = false)
            }
        }, _toastMsg)
    }

    private fun getQuestionList() {
        requestApi<List<CustomerQuestionResult>>({
            val headers = HeadersGen.gen(null, null)
            customerRepository.getQuestionList(headers)
        }, {
            val questionListItem = QuestionListWithItemType(it.data, OnlineConsultationType.QUESTION_LIST)
            val list = mutableListOf<MultiItemEntity>()
            // Copying first keeps the greeting at index 0 with the question list after it.
            list += _uiState.value.list
            list += questionListItem
            _uiState.update { state ->
                state.copy(list = list)
            }
        }, {
            _toastMsg.emit(it.msg)
            _uiState.update { state ->
                state.copy(isLoading = false)
            }
        }, {
            _uiState.update { state ->
                state.copy(isLoading = false)
            }
        }, _toastMsg)
    }

    /**
     * The user's bubble appears before the request, so it stays even if the answer never comes.
     */
    fun getAnswer(event: OnlineConsultationAskEvent) {
        // Show the asked question in the chat before requesting its answer
        val questionItem = StringWithItemType(event.question.ruleName, OnlineConsultationType.USER)
        val list = mutableListOf<MultiItemEntity>()
        list += _uiState.value.list
        list += questionItem
        _uiState.update {
            it.copy(list = list)
        }
        requestApi<String>({
            val body = GetAnswerBody(event.question.id)
            val headers = HeadersGen.gen(body, GetAnswerBody::class.java)
            customerRepository.getAnswer(headers, body)
        }, {
            val answerItem = StringWithItemType(it.data, OnlineConsultationType.CUSTOMER_SERVICE)
            val answerList = mutableListOf<MultiItemEntity>()
            // Re-reads the list at success time, so items added while the request ran stay before
            // the answer.
            answerList += _uiState.value.list
            answerList += answerItem
            _uiState.update { state ->
                state.copy(list = answerList)
            }
        }, {
            // On failure no answer item is added; the question remains without a reply.
            _toastMsg.emit(it.msg)
            _uiState.update { state ->
                state.copy(isLoading = false)
            }
        }, {
            _uiState.update { state ->
                state.copy(isLoading = false)
            }
        }, _toastMsg)
    }
}
