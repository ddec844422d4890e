package com.welvonia.affine.qintuan.qintuan.fragment;

import com.welvonia.affine.fragment.BaseFragment;

/**
 * Common base for the user-page list fragments; the host calls these hooks to sync the lists after
 * an article changes.
 */
public abstract class QTMyUserBaseFragment extends BaseFragment {

    /**
     * Left empty on purpose; the subclasses do not change the status bar.
     */
    @Override
    public void setStatusBar() {

    }

    /**
     * 删除文章
     *
     * @param id 文章id
     */
    public abstract void delet(String id);

    /**
     * 点赞
     *
     * @param id         文章id
     * @param articleNum 点赞次数
     */
    public abstract void dianzan(String id, String articleNum);

    /**
     * 收藏
     *
     * @param id       文章id
     * @param fsvorite 收藏状态
     */
    public void shouchang(String id, String fsvorite) {

    }

    /**
     * 评论
     *
     * @param id         文章id
     * @param articleNum 评论次数
     */
    public abstract void pinglun(String id, String articleNum);


    /**
     * 设置昵称
     *
     * @param name 昵称
     */
    public void setNickName(String name) {
    }


}
