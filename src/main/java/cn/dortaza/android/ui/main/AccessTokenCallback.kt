/*
 * Handles both outcomes passed to it: a ignores the le1 value, b prints the je1 error's stack
 * trace.
 */
package cn.dortaza.android.ui.main

import unnamed.ie1
import unnamed.je1
import unnamed.le1

class AccessTokenCallback : ie1<le1> {

    override fun a(accessToken: le1) {
        // 获取成功，不输出令牌内容
    }

    override fun b(error: je1) {
        error.printStackTrace()
    }
}
