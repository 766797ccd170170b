/*
 * Collects an account and a password from two text fields and, when both are non-empty after
 * trimming, stores them as a PasswordInfo record and closes the screen. The top bar's back button
 * closes without saving, and its save text button runs savePassword. A banner ad is shown in the
 * layout's containers.
 */
package tai.mengzhu.circle.activty

import android.widget.EditText
import android.widget.Toast
import com.besrf.mcsens.mkerhs.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.ad.BaseActivity
import tai.mengzhu.circle.entity.PasswordInfo

class AddMimaActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_add_mima
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("添加")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener {
            savePassword()
        }
        showBannerAd(findViewById(ViewIds.bannerContainer), findViewById(R.id.bannerView2))
    }

    private fun savePassword() {
        val account = findViewById<EditText>(ViewIds.etZhanghao).text.toString().trim()
        val password = findViewById<EditText>(ViewIds.etMima).text.toString().trim()

        when {
            account.isEmpty() -> Toast.makeText(activity, "请输入账号", Toast.LENGTH_LONG).show()
            password.isEmpty() -> Toast.makeText(activity, "请输入密码", Toast.LENGTH_LONG).show()
            else -> {
                // A missing "type" extra reads as 0, so the record is saved; when the extra is 1,
                // nothing is stored and no result is set, but the screen still closes.
                if (intent.getIntExtra("type", 0) != 1) {
                    val info = PasswordInfo()
                    info.name = account
                    info.psw = password
                    info.save()
                    Toast.makeText(activity, "保存成功", Toast.LENGTH_LONG).show()
                    setResult(RESULT_OK)
                }
                finish()
            }
        }
    }
}
