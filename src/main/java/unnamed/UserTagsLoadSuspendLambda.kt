/*
 * Loads the user's tags into this list, then refreshes the tag view.
 */
package unnamed

import cn.dortaza.mpp.model.UserTag

suspend fun MutableList<UserTag>.loadUserTags(viewModel: TagViewModel) {
    // 处理用户标签
    addAll(viewModel.userDataDao.getUserTags())
    viewModel.tagView.refreshTags()
}
