/*
 * Holds the current guide step as LiveData, starting at XOR_PHONE_SETTINGS; nextStep always sets
 * it to NEXT_SCREEN.
 */
package uk.ixrobex.contacttransfer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uk.ixrobex.contacttransfer.data.model.Guide

class GuideViewModel : ViewModel()
{
    private val _guideState : MutableLiveData<Guide> by lazy { MutableLiveData(Guide.XOR_PHONE_SETTINGS) }
    /**
     * Read-only view of the same state, so observers cannot change it.
     */
    val guideState : LiveData<Guide> get() = _guideState

    fun nextStep() : Unit { _guideState.value = Guide.NEXT_SCREEN }
    fun prevStep() : Boolean { return false }
}
