/*
 * Supplies empty bodies for five CustomTitleBar.TitleClickListener callbacks, so a subclass
 * overrides only the clicks it handles.
 */
package com.dalverix.common.ui.title;

public abstract class TitleClickListenerAdapter implements CustomTitleBar.TitleClickListener {

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onRightText2Click() {

    }


    @Override
    public void onRightButton1Click() {

    }

    @Override
    public void onRightButton2Click() {

    }
}
