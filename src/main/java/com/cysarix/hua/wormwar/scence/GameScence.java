/*
 * Game scene whose back key opens a confirm dialog instead of acting at once. Pressing back sets
 * the game layer's isok flag to true before the dialog shows. OK dismisses the dialog and posts
 * message 7 to the activity's handler. Cancel sets isok back to false and dismisses it, so the
 * flag stays true only while the choice is pending or after OK.
 */
package com.cysarix.hua.wormwar.scence;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 游戏主界面
 * 
 */
public class GameScence extends Scene {

	WormWarActivity activity;

	public GameScence(WormWarActivity activity) {

		this.activity = activity;
		// Key events must be enabled for onBackButton to be called.
		this.setKeyEnabled(true);
		this.autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		
		activity.mChildGameLayer.setIsok(true);
		this.onAlertDialog(0);
		
		// Returning true consumes the back key, so the engine's default back handling does not
		// run.
		return true;
	}
	
	public void onAlertDialog(float delta) {
		Label title = Label.make(activity.getString(R.string.game_dialog_title), 24);
		Label content = Label.make(activity.getString(R.string.game_dialog_content), 22);
		content.setColor(new WYColor3B(0, 0, 0));
		NinePatchSprite bg = NinePatchSprite.make(Texture2D.makePNG(R.drawable.dialog_bg), WYRect.make(DP(130f), DP(20f), DP(1f), DP(1f)));
		bg.setAlpha(200);
		bg.autoRelease();
		NinePatchSprite okBtn = NinePatchSprite.make(Texture2D.makePNG(R.drawable.btn_normal), WYRect.make(DP(9f), DP(7f), DP(22f), DP(28f)));
		okBtn.setAlpha(200);
		okBtn.setContentSize(DP(300f), DP(44f));
		Label okLabel = Label.make(activity.getString(R.string.game_dialog_ok), 20);
		okLabel.setColor(new WYColor3B(96, 56, 19));
		okBtn.autoRelease();
		okLabel.autoRelease();
		NinePatchSprite cancelBtn = NinePatchSprite.make(Texture2D.makePNG(R.drawable.btn_normal), WYRect.make(DP(9f), DP(7f), DP(22f), DP(28f)));
		cancelBtn.setAlpha(200);
		cancelBtn.setContentSize(DP(300f), DP(44f));
		Label cancelLabel = Label.make(activity.getString(R.string.game_dialog_cancel), 20);
		cancelLabel.setColor(new WYColor3B(96, 56, 19));
		cancelBtn.autoRelease();
		cancelLabel.autoRelease();

		Dialog dialog = Dialog.make();
		// Each TargetSelector names its callback by a signature string, so renaming onOKButton or
		// oncancelButton, or changing their parameters, breaks that button. The dialog itself
		// rides in the argument array so the callback can dismiss it. Back-key index 1 maps the
		// back key to the second button added, cancel.
		dialog.setBackground(bg).setBackgroundPadding(DP(20f), DP(20f), DP(20f), DP(15f)).setTitle(title).setContent(content)
				.addButton(okBtn, okLabel, new TargetSelector(this, "onOKButton(float,Object)", new Object[] { 0f, dialog }))
				.addButton(cancelBtn, cancelLabel, new TargetSelector(this, "oncancelButton(float,Object)", new Object[] { 0f, dialog }))
				.setTransition(DialogPopupTransition.make()).setBackKeyEquivalentButtonIndex(1).show(true);
		dialog.autoRelease();
	}
	
	/**
	 * Turns a density-independent size into pixels for the current screen, so the dialog keeps its
	 * proportions across resolutions.
	 */
	float DP(float d) {
		return ResolutionIndependent.resolveDp(d);
	}

	public void onOKButton(float delta, Object data) {
		// The data argument is the dialog packed into the selector's argument array when the
		// button was added.
		Dialog dialog = (Dialog) data;
		dialog.dismiss(true);
		activity.han.sendEmptyMessage(7);
	}
	
	public void oncancelButton(float delta, Object data) {
		Dialog dialog = (Dialog) data;
		activity.mChildGameLayer.setIsok(false);
		dialog.dismiss(true);

	}

}
