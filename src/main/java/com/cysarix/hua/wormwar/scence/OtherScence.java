/*
 * Scene whose back key posts message 7 to the activity's handler at once, with no confirmation. It
 * carries the same confirm dialog builder as the other scenes. In that dialog, OK dismisses and
 * posts 7, and cancel sets the game layer's isok flag to false and dismisses.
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

public class OtherScence extends Scene{

	WormWarActivity activity;
	
	public OtherScence(WormWarActivity activity){
		
		this.activity=activity;
		
		// Key events must be enabled for onBackButton to be called.
		setKeyEnabled(true);
		
		autoRelease(true);
	}
	
	@Override
	protected boolean onBackButton() {
		
		// Goes straight to message 7 instead of opening onAlertDialog, then returns true to
		// consume the key.
		activity.han.sendEmptyMessage(7);
		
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
		// Callbacks are looked up by the signature strings, so they must match onOKButton and
		// oncancelButton; back-key index 1 sends the back key to cancel, the second button.
		dialog.setBackground(bg).setBackgroundPadding(DP(20f), DP(20f), DP(20f), DP(15f)).setTitle(title).setContent(content)
				.addButton(okBtn, okLabel, new TargetSelector(this, "onOKButton(float,Object)", new Object[] { 0f, dialog }))
				.addButton(cancelBtn, cancelLabel, new TargetSelector(this, "oncancelButton(float,Object)", new Object[] { 0f, dialog }))
				.setTransition(DialogPopupTransition.make()).setBackKeyEquivalentButtonIndex(1).show(true);
		dialog.autoRelease();
	}
	
	/**
	 * Scales a density-independent size to pixels for the current screen.
	 */
	float DP(float d) {
		return ResolutionIndependent.resolveDp(d);
	}

	public void onOKButton(float delta, Object data) {
		// The data argument is the dialog passed through the selector's argument array.
		Dialog dialog = (Dialog) data;
		dialog.dismiss(true);
		activity.han.sendEmptyMessage(7);
	}
	
	public void oncancelButton(float delta, Object data) {
		Dialog dialog = (Dialog) data;
		// Clears the game layer's isok flag before closing, the same reset GameScence does on
		// cancel.
		activity.mChildGameLayer.setIsok(false);
		dialog.dismiss(true);

	}
}
