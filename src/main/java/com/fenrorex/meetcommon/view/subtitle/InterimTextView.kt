/*
 * Keeps the end of the text visible: after setting the text, if the last line is ellipsized, it
 * removes that many characters plus two from the front and sets the rest.
 */
package com.fenrorex.meetcommon.view.subtitle

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class InterimTextView: AppCompatTextView {
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    fun setTextStr(text: CharSequence){
        setText(text)
        layout?.let {
            // 被省略的字符数
            val count = it.getEllipsisCount(it.lineCount - 1)
            if (count > 0){
                setText(text.subSequence(count + 2, text.length).toString()) //前面再多去掉2个字
            }
        }
    }
}
