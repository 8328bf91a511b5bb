/*
 * Single-line edit field whose one right-hand icon depends on a type read from XML. For phone,
 * account and email, and for the default 0, the icon clears the text; for password it switches
 * between the real text and a row of asterisks. The real text lives in mInputText, while the
 * widget itself may show only masking stars. The TextWatcher keeps mInputText in step with each
 * edit and shows or hides the icon, focus changes hide or restore the icon, and a touch released
 * over the icon runs its action.
 */
package com.pelmenex.my_module.widget

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

import com.pelmenex.my_module.R

class MyEditTextV2 : AppCompatEditText {

    /**
     * Type code from the my_edittext_v2_type attribute; it stays 0 when the attribute is absent,
     * and 0 matches EMAIL.
     */
    private var mType: Int = 0
    private val PHONE = 1
    private val ACCOUNT = 2
    private val PASSWORD = 3
    private var EMAIL: Int = 0
    /**
     * True while the real text is on screen; PASSWORD starts false, so typed characters are masked
     * at once.
     */
    private var mVisible: Boolean = true
    /**
     * Cursor end captured before the watcher rewrites the text; it is put back when a rewrite
     * keeps the length unchanged.
     */
    private var mSelection: Int = 0
    /**
     * Unmasked text; inputText exposes it, so for a masked password callers get the real
     * characters, not the stars.
     */
    private var mInputText = StringBuilder("")
    val inputText: String
        get() = mInputText.toString()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.editTextStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Only this constructor runs the setup, and attributes must be read first because initView
        // and the watcher branch on mType.
        initAttribute(context, attrs, defStyleAttr)
        initView()
        initListener()
    }

    private fun initAttribute(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MyEditTextV2,
            defStyleAttr, 0
        )
        val indexCount = typedArray.indexCount
        // Only attributes present in the set are visited, so an unset type leaves mType at its
        // default.
        for (i in 0 until indexCount) {
            val attr = typedArray.getIndex(i)
            if (attr == R.styleable.MyEditTextV2_my_edittext_v2_type) {
                mType = typedArray.getInteger(i, 0)
            }
        }
        // Returns the TypedArray to the framework; it must not be touched after this.
        typedArray.recycle()
    }

    private fun initView() {
        if (mType == EMAIL || mType == PHONE || mType == ACCOUNT) {
            mVisible = true
        } else if (mType == PASSWORD) {
            mVisible = false
        }
        setSingleLine()
    }

    private fun initListener() {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Compares the stored real length with the on-screen length to tell a deletion
                // from an insertion.
                val count = mInputText.length
                val newCount: Int = editable.toString().length
                if (mType == PASSWORD) {
                    // Deletion removes as many real characters as vanished, starting at the
                    // cursor: real "abcd", three characters on screen and cursor 1 gives delete(1,
                    // 2), leaving "acd".
                    if (count > newCount) {
                        mSelection = selectionEnd
                        mInputText.delete(mSelection, mSelection + (count - newCount))
                    } else if (count < newCount) {
                        mSelection = selectionEnd
                        val newInputLetter: CharSequence = editable.toString()
                            .subSequence(newCount - (newCount - count), newCount)
                        mInputText.append(newInputLetter)
                        // While masked, the screen is rewritten as one star per real character.
                        // That setText fires this watcher again with equal lengths, which restores
                        // the cursor and updates the icon, so this pass returns early.
                        if (!mVisible) {
                            val sb = StringBuilder()
                            val inputTextLength  = mInputText.length
                            for (i in 0 until inputTextLength) {
                                sb.append("*")
                            }
                            setText(sb.toString())
                            return
                        }
                    } else {
                        // Same length, as after the widget's own setText: only the cursor is put
                        // back.
                        setSelection(mSelection)
                    }
                } else {
                    // Other types show the real text, so it is copied unchanged.
                    mInputText = StringBuilder(editable.toString())
                }
                // The icon follows the on-screen length: hidden when empty, shown otherwise.
                if (newCount == 0) {
                    clearDrawable()
                } else {
                    showDrawable()
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Empty method
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Empty method
            }
        })
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Losing focus always hides the icon; regaining focus shows it only when real text exists.
        if (!focused) {
            clearDrawable()
        } else if (focused) {
            if (mInputText.isNotEmpty()) {
                showDrawable()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the right-hand drawable, the only one this
                // widget sets.
                val compoundDrawable = compoundDrawables[2]
                if (compoundDrawable != null) {
                    // The hit area starts one icon width left of the end padding: width 600,
                    // paddingEnd 20 and icon 48 need x > 532. The event still reaches super
                    // afterwards.
                    val i = width - paddingEnd - compoundDrawable.intrinsicWidth
                    if (event.x > i) {
                        onDrawableClick()
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun onDrawableClick() {
        if (mType == EMAIL || mType == PHONE || mType == ACCOUNT) {
            // Clear types empty both the stored and the shown text, so the watcher also sees
            // length 0.
            mInputText.clear()
            setText(mInputText)
            clearDrawable()
        } else if (mType == PASSWORD) {
            // The display is swapped before mVisible flips: shown text becomes stars and stars
            // become the real text. Both setText calls keep the length, so the watcher only
            // restores the cursor.
            if (mVisible) {
                val sb = StringBuilder()
                for (i in 0 until mInputText.length) {
                    sb.append("*")
                }
                setText(sb.toString())
            } else {
                setText(mInputText)
            }
            mVisible = !mVisible
            showDrawable()
        }
    }

    private fun clearDrawable() {
        // Zero resource ids remove all four compound drawables.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun showDrawable() {
        if (mType == EMAIL || mType == PHONE || mType == ACCOUNT) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_edt_clear, 0)
        } else if (mType == PASSWORD) {
            // Eye-on while the real text shows, eye-off while it is masked.
            if (mVisible) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_edt_eye_on, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_edt_eye_off, 0)
            }
        }
    }
}
