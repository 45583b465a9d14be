/*
 * Returns the host activity's view-model store, so view models kept there are shared by that
 * activity's fragments.
 */
package com.welbetia.stomachlove.ui.user.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
