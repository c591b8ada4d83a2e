/*
 * Holds two MutableLiveData string slots, one for file name updates and one for search text, each
 * starting with no value.
 */
package com.garvovex.quick.filepicker.widget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class QuickFilePickerViewModel : ViewModel() {

    val updateFileName: MutableLiveData<String> = MutableLiveData()

    val searchData: MutableLiveData<String> = MutableLiveData()
}
