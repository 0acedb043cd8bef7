/*
 * A one-method contract: an implementing component receives a RadioTemplateFragment in inject and
 * returns nothing.
 */
package radioinjection;

import com.talviren.radio.talviren.android.screen.radio.RadioTemplateFragment;

/**
 * The injector Hilt's processor would generate for RadioTemplateFragment: its Hilt base casts the
 * component to it. The build runs no Hilt processor, so nothing implements it.
 */
public interface RadioTemplateComponent {
    void inject(RadioTemplateFragment fragment);
}
