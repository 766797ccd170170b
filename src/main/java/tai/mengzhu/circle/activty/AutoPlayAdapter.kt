/*
 * Binds each string to the tv_title text and marks the row selected when its adapter position
 * equals the inherited selectedPosition, so only one interval label is highlighted.
 */
package tai.mengzhu.circle.activty

import android.widget.TextView

import com.besrf.mcsens.mkerhs.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import tai.mengzhu.circle.adapter.SingleSelectAdapter

class AutoPlayAdapter(list: ArrayList<String>) :
    SingleSelectAdapter<String, BaseViewHolder>(R.layout.item_image_tp, list) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<TextView>(R.id.tv_title).apply {
            this.text = item
            this.isSelected = selectedPosition == helper.adapterPosition
        }
    }

}
