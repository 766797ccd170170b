/*
 * Shows each drawable resource id in the list as the iv_image icon of an item_image_edit row, with
 * no selection state.
 */
package tai.mengzhu.circle.activty

import com.besrf.mcsens.mkerhs.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EditToolAdapter(list: ArrayList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_image_edit, list) {

    override fun convert(helper: BaseViewHolder, item: Int) {
        helper.setImageResource(R.id.iv_image, item)
    }

}
