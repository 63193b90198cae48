/*
 * Tests Contacts on Robolectric, with AddressBookProvider supplying the rows and a CloudStub on a
 * local port decrypting what arrives. The tests cover normalising and de-duplicating numbers,
 * unknown, short and null codes, and an empty address book.
 */
package com.melriza.util.contact

import addressbook.AddressBookProvider
import cloud.CloudStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    /**
     * Port 0 lets the system pick a free port, which port() reads back for the config.
     */
    private val cloud = CloudStub(0)
    private val addressBook = AddressBookProvider.install()
    private val contacts = Contacts(RuntimeEnvironment.getApplication(),
        Contacts.Config("http://localhost:" + cloud.port(), "/public_key", "/contacts"))

    @After
    fun stop() = cloud.stop()

    @Test
    fun theCloudDecryptsTheContactsRead() {
        addressBook.addPhone("Alice", "+44 7700 900001")
            .addPhone("Short", "12345")
            .addPhone("Alice at work", "0044 7700 900001")
            .addPhone("Bob|Smith:Jr", "(07700) 900-002")
            .addPhone("A very long name that goes on", "07700900003")
        // Five rows give three: "12345" is refused, and the work number repeats Alice's, so only
        // the first Alice is kept.
        assertEquals(3, contacts.readContacts())
        contacts.uploadContacts(cloud.code)
        // Numbers lose spaces, brackets and dashes, '|' and ':' in names become '.', and the long
        // name arrives cut to its first 21 characters.
        assertEquals(listOf("Alice:+447700900001", "Bob.Smith.Jr:07700900002", "A very long name that:07700900003"), cloud.contacts())
    }

    @Test
    fun aBadCodeEndsInContactsException() {
        addressBook.addPhone("Alice", "07700900001")
        contacts.readContacts()
        // Adds one to the id digits, wrapping "9999" to "0000", so the id always differs from the
        // cloud's while the secret stays.
        val unknownXorId = String.format("%04d", (cloud.code.substring(0, 4).toInt() + 1) % 10000)
        val unknown = assertThrows(ContactsException::class.java) { contacts.uploadContacts(unknownXorId + cloud.code.substring(4)) }
        assertEquals(ContactsException.ErrorCode.ERROR_SERVER, unknown.errorCode)

        val short = assertThrows(ContactsException::class.java) { contacts.uploadContacts("1234567") }
        assertEquals("wrong length secret number", short.message)
        val none = assertThrows(ContactsException::class.java) { contacts.uploadContacts(null) }
        assertEquals("secret number can't be null", none.message)
        // Neither the unknown id nor the bad codes left any contacts at the cloud.
        assertEquals(emptyList<String>(), cloud.contacts())
    }

    @Test
    fun noContactsEndsInContactsException() {
        assertThrows(ContactsException::class.java) { contacts.readContacts() }
    }
}
