// Stand-in for the sticker helpers of the magicshow image library (not served): a picture
// sticker from a drawable resource, a text sticker, added to a StickerView.
package com.zero.magicshow.stickers

import android.graphics.Typeface
import androidx.core.content.ContextCompat

fun StickerView.addImageSticker(resId: Int) {
    addImage(ContextCompat.getDrawable(context, resId)!!)
}

fun StickerView.addTextSticker(text: String, color: Int, typeface: Typeface?, alpha: Float) {
    addText(text, color, typeface, alpha)
}
