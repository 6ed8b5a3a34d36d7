/*
 * Lets a tester pick the server environment and the debug flag. Radio buttons are built from
 * AppConfig.environmentNames, and each button's position ties its id to a key in modes. Choosing a
 * button or toggling the box writes the choice to ConfigStoreHolder and asks for a restart.
 */
package com.calrovia.lsdoctor.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrovia.commonlogic.config.AppConfig;
import com.calrovia.commonlogic.config.ConfigStoreHolder;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 调试: the server environment ("mode") and the debug flag, kept in the shared config store; the
 * config reads them at the next start.
 */
public class DebugActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
      CompoundButton.OnCheckedChangeListener
{
   /**
    * modes.get(i) is the environment key of the button whose id is i + 1.
    */
   final List<String> modes = new ArrayList<>();

   @Override
   protected int getLayoutId()
   {
      return R.layout.debug_activity;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setBackButton();
      setTitleRes(R.string.debug_title);
      // The stored choice takes precedence over AppConfig's value, so the checked button shows
      // what the next start will use, while tvMode shows the mode running now.
      String current = ConfigStoreHolder.instance().getString("mode", AppConfig.get("mode"));
      ((TextView) findViewById(R.id.tvMode)).setText(getString(R.string.debug_mode_current, AppConfig.get("mode")));
      RadioGroup group = (RadioGroup) findViewById(R.id.rgMode);
      for (Map.Entry<String, String> entry : AppConfig.environmentNames.entrySet())
      {
         RadioButton button = new RadioButton(this);
         // Ids start at 1 because a RadioGroup reports -1 when nothing is checked. For example,
         // the third entry gets id 3 and the key modes.get(2).
         button.setId(modes.size() + 1);
         button.setText(entry.getValue() + " (" + entry.getKey() + ")");
         group.addView(button);
         modes.add(entry.getKey());
         if (entry.getKey().equals(current))
            button.setChecked(true);
      }
      group.setOnCheckedChangeListener(this);
      CheckBox debugBox = (CheckBox) findViewById(R.id.cbDebug);
      debugBox.setChecked(AppConfig.isDebug());
      debugBox.setOnCheckedChangeListener(this);
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId)
   {
      // Ids outside 1..modes.size(), such as -1 after the check is cleared, are ignored.
      if (checkedId > 0 && checkedId <= modes.size())
      {
         ConfigStoreHolder.instance().putString("mode", modes.get(checkedId - 1));
         showToastRes(R.string.debug_restart);
      }
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
   {
      ConfigStoreHolder.instance().putString("debug", String.valueOf(isChecked));
      showToastRes(R.string.debug_restart);
   }
}
