/*
 * Binds the txt_content TextView of UserAgreementActivity's layout to its mTxtContent field,
 * failing with the field name if the view is missing or of another type, and sets the field back
 * to null in reset.
 */
package com.renrora.cycling.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrora.cycling.R;

public class UserAgreementActivity$$ViewInjector<T extends UserAgreementActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.txt_content, "field 'mTxtContent'");
		target.mTxtContent = (TextView) finder.castView(view, R.id.txt_content, "field 'mTxtContent'");

	}

	@Override
	public void reset(T target) {
		target.mTxtContent = null;
	}
}
