/*
 * A password EditText with a right-side icon that toggles whether the typed text is masked. The
 * icon appears only while the field has text, as set by a TextWatcher after each edit. A finger-up
 * inside the right padding flips the input type through showInputType and then redraws the icon
 * through setShowIcon, both driven by the shared isShow flag.
 */
package com.garsatix.breathe.ui.login.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.garsatix.breathe.R
import com.garsatix.breathe.utils.dp2px

class PasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    /**
     * True while the text is shown unmasked; only showInputType writes it, and it decides which
     * icon is drawn.
     */
    private var isShow = false;

    init {
        showInputType(false)
        setPadding(
            paddingLeft,
            paddingTop,
            dp2px(context, 10f).toInt(),
            paddingBottom
        )
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    // Empty text clears the icon, which also turns off the toggle in onTouchEvent,
                    // because the right drawable is then null.
                    setCompoundDrawables(null, null, null, null)
                } else {
                    setShowIcon(isShow)
                }
            }
        })

    }

    private fun setShowIcon(isShow: Boolean) {
        val drawable = if (isShow) {
            context.resources.getDrawable(R.drawable.pwd_hide)
        } else {
            context.resources.getDrawable(
                R.drawable.pwd_show
            )
        }
        // The icon is drawn at half its intrinsic size, so 48x48 becomes 24x24;
        // setCompoundDrawables uses these bounds as given.
        drawable.setBounds(
            0, 0, drawable.intrinsicWidth / 2,
            drawable.intrinsicHeight / 2
        )
        setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * 设置输入框的状态 状态为true时显示输入的内容，状态为false时隐藏输入内容，默认是false
     */
    private fun showInputType(isShow: Boolean) {
        setInputType(
            if (isShow)
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        this.isShow = isShow;
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // The hit test shifts x right by 20 px: with width 300 and totalPaddingRight 60, a
                // raw x from 221 to 279 toggles.
                val eX: Int = 20 + event.x.toInt()
                val eY: Int = event.y.toInt()

                val bitmap = compoundDrawables[2] as Drawable
                val drawableBounds = bitmap.bounds


                val bitmapHeight = drawableBounds.height()
                val viewHeight = height - bitmapHeight
                val y1 = viewHeight / 2       //drawable绘制的y坐标
                if (eX > width - totalPaddingRight && eX < width) {
                    // The input type changes first so that isShow holds the new state before the
                    // icon is picked.
                    showInputType(!isShow)
                    setShowIcon(isShow)
                }
            }

        }
        // The event is always passed on, so cursor placement and focus still happen on an icon
        // tap.
        return super.onTouchEvent(event)
    }
}
