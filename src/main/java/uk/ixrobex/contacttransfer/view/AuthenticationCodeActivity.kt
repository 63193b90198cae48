/*
 * Collects an eight-character code typed across eight EditText fields and hands the joined text to
 * UploadingActivity. onCreate inflates the binding, draws the continue button as disabled and
 * calls setupViews. setupViews wires every field through configOtpEditText and sets the continue
 * click. Text watchers move focus forward as characters arrive and redraw the button whenever the
 * combined length reaches eight. Key listeners share the numDel counter with the watchers to move
 * focus back on delete. Filled fields stop being focusable in touch mode, so taps cannot jump
 * ahead of the typing order.
 */
package uk.ixrobex.contacttransfer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import uk.ixrobex.contacttransfer.R
import uk.ixrobex.contacttransfer.databinding.ActivityAuthenticationCodeBinding
import uk.ixrobex.contacttransfer.general.Constants
import uk.ixrobex.contacttransfer.utils.ViewUtils

class AuthenticationCodeActivity : BaseActivity() {
    private lateinit var binding: ActivityAuthenticationCodeBinding
    // Delete-key state used to decide when backspace moves to the previous field
    internal var numDel = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthenticationCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the drawable changes here. The click handler checks the length itself, so the
        // button still receives clicks while it looks disabled.
        binding.buttonContinue.setBackgroundResource(R.drawable.background_button_transfer_disabled)
        setupViews()
    }

    private fun setupViews() {
        configOtpEditText(
            binding.edtCode1,
            binding.edtCode2,
            binding.edtCode3,
            binding.edtCode4,
            binding.edtCode5,
            binding.edtCode6,
            binding.edtCode7,
            binding.edtCode8
        )
        // Starts input in the first field with the keyboard raised, because later fields only gain
        // focus through the forward and backward moves below.
        binding.edtCode1.requestFocus()
        showSoftKeyboard(binding.edtCode1)
        ViewUtils.setOnSafeClickListener(binding.buttonContinue, object : View.OnClickListener {
            override fun onClick(view: View?) {
                val s1 =  binding.edtCode1.text.toString()
                val s2 =  binding.edtCode2.text.toString()
                val s3 =  binding.edtCode3.text.toString()
                val s4 =  binding.edtCode4.text.toString()
                val s5 =  binding.edtCode5.text.toString()
                val s6 =  binding.edtCode6.text.toString()
                val s7 =  binding.edtCode7.text.toString()
                val s8 =  binding.edtCode8.text.toString()

                // The joined length must be exactly eight. For example, seven filled
                // single-character fields give 7, and the click does nothing.
                if ((s1+s2+s3+s4+s5+s6+s7+s8).length == 8) {
                    val intent = Intent(this@AuthenticationCodeActivity, UploadingActivity::class.java)
                    intent.putExtra(Constants.KEY_AUTHENTICATION_CODE,  binding.edtCode1.text.toString() + binding.edtCode2.text.toString() + binding.edtCode3.text.toString() + binding.edtCode4.text.toString() + binding.edtCode5.text.toString() + binding.edtCode6.text.toString() + binding.edtCode7.text.toString() + binding.edtCode8.text.toString())
                    this@AuthenticationCodeActivity.startActivity(intent)
                    // Finishing removes this screen, so going back from UploadingActivity does not
                    // return to the code entry.
                    this@AuthenticationCodeActivity.finish()
                }
            }
        })
    }

    fun configOtpEditText(
        vararg etList: EditText
    ) {
        // Runs from each field's afterTextChanged with that field's position in etList. Every path
        // returns false, and the caller ignores the result.
        val onCodeTextChanged: (Int, Editable) -> Boolean = lambda@{ index, s ->
            val et = etList[index]
            val text = s.toString()
            val text1 =  binding.edtCode1.text.toString()
            val text2 =  binding.edtCode2.text.toString()
            val text3 =  binding.edtCode3.text.toString()
            val text4 =  binding.edtCode4.text.toString()
            val text5 =  binding.edtCode5.text.toString()
            val text6 =  binding.edtCode6.text.toString()
            val text7 =  binding.edtCode7.text.toString()
            val text8 =  binding.edtCode8.text.toString()

            // When the code is complete, fields 1 to 7 lose touch-mode focusability. edtCode8
            // keeps it, so the tap handler below can send focus there.
            if ((text1+text2+text3+text4+text5+text6+text7+text8).length == 8) {
                binding.buttonContinue.setBackgroundResource(R.drawable.background_button_transfer)

                binding.edtCode1.isFocusableInTouchMode = false
                binding.edtCode2.isFocusableInTouchMode = false
                binding.edtCode3.isFocusableInTouchMode = false
                binding.edtCode4.isFocusableInTouchMode = false
                binding.edtCode5.isFocusableInTouchMode = false
                binding.edtCode6.isFocusableInTouchMode = false
                binding.edtCode7.isFocusableInTouchMode = false
            }
            else {
                // Restores the disabled look whenever the total drops below eight, for example
                // after a delete leaves 7 characters.
                binding.buttonContinue.setBackgroundResource(R.drawable.background_button_transfer_disabled)
            }

            // The first-field branch and the default branch do the same thing. Only the last field
            // is treated differently, which keeps index + 1 inside etList in the other branches.
            when (et.id) {
                etList[0].id -> {
                    if (text.isNotEmpty()) {
                        // Focus advances only if the next field is still empty. Re-typing a field
                        // whose successor already holds text leaves focus where it is.
                        if (etList[index + 1].text.isEmpty()) {
                            numDel = 0
                            etList[index + 1].requestFocus()
                            // The filled field stops taking touch focus. The key listener makes it
                            // focusable again when delete moves back onto it.
                            etList[index].isFocusableInTouchMode = false
                            return@lambda false
                        }

                    }
                }

                etList[etList.size - 1].id -> {
                    if (text.isNotEmpty()) {
                        // Typing into the last field drops focus and hides the keyboard instead of
                        // advancing.
                        etList[etList.size - 1].clearFocus()
                        numDel = 0

                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(et.windowToken, 0)
                    }
                }

                else -> {
                    if (text.isNotEmpty()) {
                        if (etList[index + 1].text.isEmpty()) {
                            numDel = 0
                            etList[index + 1].requestFocus()
                            etList[index].isFocusableInTouchMode = false
                            return@lambda false
                        }
                    }
                }
            }
            false
        }

        etList.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Checks the field before the edit, so typing into an empty field first sets
                    // numDel to 1. The counter is reset to 0 when focus advances.
                    if (editText.text.isEmpty()) {
                        numDel = 1
                    }
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    onCodeTextChanged.invoke(index, s)

                    // A field left empty after the change, for example when its only character is
                    // deleted, primes numDel at 1 for the delete-key logic.
                    if (editText.text.isEmpty()) {
                        numDel = 1
                    }
                } })
        }

        // Once all eight characters are in, tapping any field sends focus and the keyboard to
        // edtCode8, so deletion starts from the end.
        for (et in etList) {
            ViewUtils.setOnSafeClickListener(et, object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val s1 =  binding.edtCode1.text.toString()
                    val s2 =  binding.edtCode2.text.toString()
                    val s3 =  binding.edtCode3.text.toString()
                    val s4 =  binding.edtCode4.text.toString()
                    val s5 =  binding.edtCode5.text.toString()
                    val s6 =  binding.edtCode6.text.toString()
                    val s7 =  binding.edtCode7.text.toString()
                    val s8 =  binding.edtCode8.text.toString()

                    if ((s1+s2+s3+s4+s5+s6+s7+s8).length == 8) {
                        binding.edtCode8.requestFocus()
                        showSoftKeyboard(binding.edtCode8)
                    }
                }
            })
        }

        etList.forEachIndexed { index, editText ->
            editText.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    // The key action is not checked, so each delete press arrives as a down and an
                    // up event. On an empty field numDel is 1: the down event raises it to 2, and
                    // the up event sees 2 and steps back one field.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (numDel > 1 && index > 0) {
                            numDel = 0
                            // Clearing the previous field fires its text watcher, which recomputes
                            // the total and redraws the button as disabled.
                            etList[index - 1].setText("")
                            etList[index - 1].isFocusableInTouchMode = true
                            etList[index - 1].requestFocus()
                        }
                        else {
                            numDel++
                        }
                    }
                    // Returning false lets the EditText still apply the delete to its own text.
                    return false
                }
            })
        }

        for (et in etList) {
            et.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
                    // The Done action hides the keyboard. Returning false leaves the default
                    // editor handling in place.
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(et.windowToken, 0)
                    }
                    return false
                }
            })
        }
    }

    fun showSoftKeyboard(view: View) {
        // Acts only if the view actually takes focus. If showSoftInput reports failure, the window
        // is asked to show the keyboard instead.
        if (view.requestFocus()) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so this activity is not finished and stays in the back stack under
        // GuideActivity.
        startActivity(Intent(this, GuideActivity::class.java))
    }

}
