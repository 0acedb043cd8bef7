/*
 * Shows the accessibility compliance screen by inflating its binding, using the toolbar as the
 * action bar with an up arrow, and making both text views follow tapped links.
 */
package com.talviren.radio.talviren.android.screen.accessibilitycompliance

import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.talviren.radio.talviren.android.databinding.AccessibilityComplianceBinding
import com.talviren.radio.talviren.android.screen.base.BaseActivity

class AccessibilityComplianceActivity : BaseActivity() {

    private lateinit var binding: AccessibilityComplianceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AccessibilityComplianceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without this movement method, links in the text are drawn but tapping them does nothing.
        binding.complianceText.movementMethod = LinkMovementMethod.getInstance()
        binding.legalText.movementMethod = LinkMovementMethod.getInstance()
    }
}
