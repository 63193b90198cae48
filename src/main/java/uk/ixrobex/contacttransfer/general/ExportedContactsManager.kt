package uk.ixrobex.contacttransfer.general

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.ixrobex.contacttransfer.data.model.Contact

object ExportedContactsManager {
    /**
     * Starts with an empty list so the value!! reads below never meet null. The same list is
     * changed in place, only while holding that list's lock, which readers take as well.
     */
    private val exportedContactIds = MutableLiveData<ArrayList<Long>>(ArrayList())

    val listExportedContactId: LiveData<ArrayList<Long>>
        get() {return exportedContactIds}

    fun checkContactHasExported(contact: Contact): Boolean {
        synchronized(exportedContactIds.value!!) {
            for (contactId in exportedContactIds.value!!){
                if(contactId == contact.id){
                    return true
                }
            }
        }
        return false
    }

    fun addExportedContacts(contacts: List<Contact>) {
        CoroutineScope(Dispatchers.IO).launch {
            synchronized(exportedContactIds.value!!) {
                for (contact in contacts) {
                    if (!exportedContactIds.value!!.contains(contact.id)) {
                        exportedContactIds.value!!.add(contact.id)
                    }
                }
            }
            // The same list instance is reposted to notify observers. postValue is used because
            // this runs on an IO thread.
            exportedContactIds.postValue(exportedContactIds.value)
        }

    }
}
