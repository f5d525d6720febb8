/*
 * Looks up eleven views of a MaterialInListAdapter.ViewHolder in a row view. Five are
 * RelativeLayout containers for the order, name, number, manufacturer and model rows. Five are the
 * text views inside them, and the last is the register-date text.
 */
package com.syvaza.zhcjja.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

public class MaterialInListAdapter$ViewHolder$$ViewBinder<T extends MaterialInListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a row missing any of these ids fails binding with an error
        // naming the field. castView gives each view the field's type, RelativeLayout or
        // HXTextView.
        view = finder.findRequiredView(source, R.id.order_rl, "field 'orderRl'");
        target.orderRl = finder.castView(view, R.id.order_rl, "field 'orderRl'");

        view = finder.findRequiredView(source, R.id.order_no_tv, "field 'orderNoTv'");
        target.orderNoTv = finder.castView(view, R.id.order_no_tv, "field 'orderNoTv'");

        // Each container is bound next to its text view because the adapter hides the whole
        // container, not just the text, when a value is empty.
        view = finder.findRequiredView(source, R.id.name_rl, "field 'nameRl'");
        target.nameRl = finder.castView(view, R.id.name_rl, "field 'nameRl'");

        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");

        view = finder.findRequiredView(source, R.id.number_rl, "field 'numberRl'");
        target.numberRl = finder.castView(view, R.id.number_rl, "field 'numberRl'");

        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");

        view = finder.findRequiredView(source, R.id.manufacturer_rl, "field 'manufacturerRl'");
        target.manufacturerRl = finder.castView(view, R.id.manufacturer_rl, "field 'manufacturerRl'");

        view = finder.findRequiredView(source, R.id.manufacturer, "field 'manufacturer'");
        target.manufacturer = finder.castView(view, R.id.manufacturer, "field 'manufacturer'");

        view = finder.findRequiredView(source, R.id.model_rl, "field 'modelRl'");
        target.modelRl = finder.castView(view, R.id.model_rl, "field 'modelRl'");

        // The model row's text view has the id standard, and the adapter writes the material's
        // model into it.
        view = finder.findRequiredView(source, R.id.standard, "field 'standard'");
        target.standard = finder.castView(view, R.id.standard, "field 'standard'");

        view = finder.findRequiredView(source, R.id.register_date, "field 'registerDate'");
        target.registerDate = finder.castView(view, R.id.register_date, "field 'registerDate'");
    }

    @Override
    public void unbind(T target) {
        // All eleven references are dropped so the holder stops keeping the row's views once it is
        // unbound.
        target.orderRl = null;
        target.orderNoTv = null;
        target.nameRl = null;
        target.name = null;
        target.numberRl = null;
        target.number = null;
        target.manufacturerRl = null;
        target.manufacturer = null;
        target.modelRl = null;
        target.standard = null;
        target.registerDate = null;
    }

}
