/*
 * Runs a preference screen for VPN connection options and support, acting as the view of
 * GeneralSettingsPresenter. onCreatePreferences loads the preferences, injects dependencies,
 * caches the preferences in fields and hides them until the presenter calls
 * setSettingsEnabled(true). The presenter fills each list's choices through the show*Options
 * methods and the current values through showConnection. User edits pass through listeners bound
 * in onResume, which hand typed values to the presenter and reject the preference's own update, so
 * what is shown changes only when the presenter pushes it back. Menu items, the logout dialog,
 * support and account clicks also go to the presenter, which answers through the navigation and
 * dialog methods.
 */
package com.velvivia.consumervpn.presentation.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velvivia.consumervpn.domain.model.Port
import com.velvivia.consumervpn.domain.model.Protocol
import com.velvivia.consumervpn.domain.model.Settings
import com.velvivia.consumervpn.domain.model.VpnProtocol
import com.velvivia.consumervpn.presentation.di.Injector
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationActivity
import com.velvivia.consumervpn.presentation.logout.LogoutDialogFragment
import com.velvivia.consumervpn.presentation.logout.LogoutDialogListener
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator
import com.velvivia.consumervpn.presentation.base.view.BasePreferenceFragment
import com.velvivia.consumervpn.presentation.owner.presenter.PresenterOwnerActivity
import com.velvivia.consumervpn.presentation.util.isViewOnScreen
import de.gdata.vpn.R
import javax.inject.Inject

class SettingsFragment : BasePreferenceFragment<GeneralSettingsPresenter>(), GeneralSettingsView,
    LogoutDialogListener {

    /**
     * Only usable after the injection in onCreatePreferences; the back-key listener and the
     * navigation methods all depend on it.
     */
    @Inject
    lateinit var featureNavigator: FeatureNavigator

    /**
     * Each cached preference is nullable because findPreference returns null when the key is
     * missing from the XML, so every use goes through a safe call.
     */
    private var protocolPreference: ListPreference? = null
    private var vpnProtocolPreference: ListPreference? = null
    private var scramblePreference: SwitchPreference? = null
    private var reconnectPreference: SwitchPreference? = null
    private var autoConnectPreference: ListPreference? = null
    private var portPreference: ListPreference? = null
    private var supportPreference: Preference? = null
    private var aboutPreference: Preference? = null

    /**
     * Spinner view owned by the host activity, not by this fragment's layout; setSettingsEnabled
     * toggles it.
     */
    private var progressContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home_settings, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Looked up in the activity's views, so it stays null if the host lacks that id, and later
        // visibility changes then do nothing.
        progressContainer = activity?.findViewById(R.id.progressContainerHome)

        (activity as PresenterOwnerActivity<*>).supportActionBar?.title =
            getString(R.string.settings_fragment_label_title)

        // The host activity must be a PresenterOwnerActivity, or the cast above throws.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
        // Injection happens here, after the preferences are inflated, so featureNavigator is set
        // before any view callback can use it.
        Injector.initViewComponent(activity as AppCompatActivity).inject(this)

        reconnectPreference =
                findPreference(getString(R.string.preference_reconnect_key)) as SwitchPreference?
        protocolPreference =
                findPreference(getString(R.string.preference_protocol_key)) as ListPreference?
        vpnProtocolPreference =
                findPreference(getString(R.string.preference_vpn_protocol_key)) as ListPreference?
        scramblePreference =
                findPreference(getString(R.string.preference_scramble_key)) as SwitchPreference?
        autoConnectPreference =
                findPreference(getString(R.string.preference_auto_connect_key)) as ListPreference?
        portPreference =
                findPreference(getString(R.string.preference_port_key)) as ListPreference?
        supportPreference = findPreference(getString(R.string.preference_support_key))
        aboutPreference = findPreference(getString(R.string.preference_about_key))

        // Hide the preferences initially
        preferenceScreen?.isVisible = false
        // aboutPreference is left out here and in setSettingsEnabled, so its own visibility flag
        // is never changed by this class.
        reconnectPreference?.isVisible = false
        protocolPreference?.isVisible = false
        vpnProtocolPreference?.isVisible = false
        scramblePreference?.isVisible = false
        portPreference?.isVisible = false
        autoConnectPreference?.isVisible = false
        supportPreference?.isVisible = false
    }

    override fun bindPresenter() {
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackKeyListener()
    }

    /**
     * The root view must be focusable in touch mode and hold focus, or it would not receive key
     * events and the listener below would never fire.
     */
    private fun setupBackKeyListener() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, event ->
            if (view?.isViewOnScreen == true && event != null) {
                val action = event.action
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Acting only on ACTION_UP navigates once per press; the matching ACTION_DOWN
                    // falls through to false.
                    if (action == KeyEvent.ACTION_UP) {
                        featureNavigator.navigateBack()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
    }

    /**
     * Runs on every resume; each setter replaces the previous listener rather than adding one.
     */
    private fun bindPreferenceListeners() {
        // Returning false tells androidx not to store the new value; the presenter applies it and
        // re-shows it through showConnection. valueOf throws if the string is not an enum name,
        // which holds because entryValues come from enum names.
        autoConnectPreference?.setOnPreferenceChangeListener { _, newValue ->
            presenter.setStartupOption(Settings.GeneralConnection.StartupConnectOption.valueOf(newValue as String))
            false
        }
        vpnProtocolPreference?.setOnPreferenceChangeListener { _, newValue ->
            presenter.setVpnProtocol(VpnProtocol.valueOf(newValue as String))
            false
        }
        scramblePreference?.setOnPreferenceChangeListener { _, newValue ->
            presenter.setScramble(newValue as Boolean)
            false
        }
        protocolPreference?.setOnPreferenceChangeListener { _, newValue ->
            presenter.setProtocol(Protocol.valueOf(newValue as String))
            false
        }
        // Port entryValues are decimal strings, so toInt reverses them: Port(443) is listed as
        // "443" and comes back as Port(443).
        portPreference?.setOnPreferenceChangeListener { _, newValue ->
            presenter.setPort(Port((newValue as String).toInt()))
            false
        }
        reconnectPreference?.setOnPreferenceChangeListener { _, newValue ->
            presenter.setAutoReconnect(newValue as Boolean)
            false
        }
        // Returning true marks the click as handled.
        supportPreference?.setOnPreferenceClickListener {
            presenter.onSupportRequested(requireContext())
            true
        }
        aboutPreference?.setOnPreferenceClickListener {
            presenter.onAccountClicked()
            true
        }
    }

    private fun copyToClipboard(str: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same string serves as both the clip label and its content.
        val clip = ClipData.newPlainText(str, str)
        clipboard.setPrimaryClip(clip)
    }

    private fun shareText(subject: String, body: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(shareIntent, "Share"))
    }

    /**
     * The presenter is told first, then the superclass result is returned for every item, handled
     * or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_information -> presenter.onInformationClicked()
            R.id.item_log_out -> presenter.onLogoutClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        bindPreferenceListeners()
    }

    override fun onPause() {
        // Passing true hides the activity's progress container, so it does not stay up after this
        // screen pauses.
        setSettingsEnabled(true)
        super.onPause()
    }

    /**
     * The when covers all three options without else, so a new enum constant will not compile
     * until it gets a label here.
     */
    private fun getStartupOptionLabel(option: Settings.GeneralConnection.StartupConnectOption): String {
        return when (option)
        {
            Settings.GeneralConnection.StartupConnectOption.NONE -> getString(R.string.settings_preference_startup_do_not)
            Settings.GeneralConnection.StartupConnectOption.LAST_SERVER -> getString(R.string.settings_preference_startup_last_server)
            Settings.GeneralConnection.StartupConnectOption.FASTEST_SERVER -> getString(R.string.settings_preference_startup_fastest)
        }
    }

    override fun showAccount() {
        featureNavigator.showAccount()
    }

    override fun showHelp() = startActivity(Intent(requireContext(), SettingsInformationActivity::class.java))

    /**
     * Values use the same formats as the entryValues set in the show*Options methods: enum names,
     * and the port as a decimal string.
     */
    override fun showConnection(settings: Settings.GeneralConnection) {
        reconnectPreference?.isChecked = settings.autoReconnect
        vpnProtocolPreference?.let { ListPreferenceUtil.setSelectedValue(it, settings.vpnProtocol.name) }
        scramblePreference?.isChecked = settings.scramble
        protocolPreference?.let { ListPreferenceUtil.setSelectedValue(it, settings.protocol.name) }
        autoConnectPreference?.let { ListPreferenceUtil.setSelectedValue(it, settings.startupConnectOption.name) }
        portPreference?.let { ListPreferenceUtil.setSelectedValue(it, settings.port.value.toString()) }
    }

    /**
     * Labels and values are mapped from the same list in the same order, so entry i pairs with
     * value i; [NONE, FASTEST_SERVER] gives values ["NONE", "FASTEST_SERVER"].
     */
    override fun showStartupOptions(options: List<Settings.GeneralConnection.StartupConnectOption>) {
        autoConnectPreference?.entries = options
                .map { getStartupOptionLabel(it) }
                .toTypedArray()
        autoConnectPreference?.entryValues = options
                .map { it.name }
                .toTypedArray()
    }

    /**
     * The when has no else branch, so every VpnProtocol constant needs a string resource here.
     */
    override fun showVpnProtocols(options: List<VpnProtocol>) {
        vpnProtocolPreference?.entries = options
                .map {
                    getString(when (it) {
                        VpnProtocol.OPENVPN -> R.string.settings_fragment_connection_option_openvpn
                        VpnProtocol.IKEV2 -> R.string.settings_fragment_connection_option_ikev2
                    })
                }
                .toTypedArray()
        vpnProtocolPreference?.entryValues = options
                .map { it.name }
                .toTypedArray()
    }

    /**
     * protocolName is the visible label, while the enum name is the stored value that the change
     * listener passes back to Protocol.valueOf.
     */
    override fun showProtocols(options: List<Protocol>) {
        protocolPreference?.entries = options
                .map { it.protocolName }
                .toTypedArray()
        protocolPreference?.entryValues = options
                .map { it.name }
                .toTypedArray()
    }

    /**
     * Label and value are the same decimal text for each port.
     */
    override fun showPorts(options: List<Port>) {
        portPreference?.entries = options
                .map { it.value.toString() }
                .toTypedArray()
        portPreference?.entryValues = options
                .map { it.value.toString() }
                .toTypedArray()
    }

    /**
     * false shows the spinner and hides the settings; true does the reverse.
     */
    override fun setSettingsEnabled(isEnabled: Boolean) {
        progressContainer
                ?.visibility = if (isEnabled) View.GONE else View.VISIBLE
        // The preferences hidden at creation show once the settings are enabled.
        preferenceScreen?.isVisible = isEnabled
        listOf(reconnectPreference, protocolPreference, vpnProtocolPreference, scramblePreference, portPreference,
            autoConnectPreference, supportPreference).forEach { it?.isVisible = isEnabled }
    }

    /**
     * The host activity is finished after the login screen opens, so back does not return here.
     */
    override fun showLoggedOut() {
        featureNavigator.showLogin()
        activity?.finish()
    }

    /**
     * The cast throws unless the host is a PresenterOwnerActivity; true shows the action bar and
     * false hides it.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            (activity as PresenterOwnerActivity<*>).supportActionBar?.show()
        } else {
            (activity as PresenterOwnerActivity<*>).supportActionBar?.hide()
        }
    }

    /**
     * When the fragment has no activity, nothing is shown and Unit is returned. The dialog gets
     * this fragment as its listener, so its button choice arrives in onOptionSelected.
     */
    override fun showLogoutDialog() = activity?.let {
        LogoutDialogFragment.companion.newInstance()
                .apply { setListener(this@SettingsFragment) }
                .show(it.supportFragmentManager, LogoutDialogFragment.getTAG())
    } ?: Unit

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call. The URI is the
     * prefix resource followed directly by the number, with no separator.
     */
    override fun showDialer() {
        val phonePrefix = getString(R.string.support_phone_number_prefix)
        val phoneNumber = getString(R.string.support_phone_number)
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(phonePrefix + phoneNumber)
            flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        }
        startActivity(intent)
    }

    /**
     * Fallback to the dialer: it shows the number in a dialog with cancel, copy and share choices.
     */
    override fun showDialerUnavailable() {
        val phoneNumber = getString(R.string.support_phone_number)

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.information_title_call_support)
            .setMessage(phoneNumber)
            .setNegativeButton(R.string.generic_button_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string._copy) { _, _ ->
                copyToClipboard(phoneNumber)
                // Confirms the copy, since writing to the clipboard gives no visible feedback of
                // its own.
                Toast.makeText(requireContext(), R.string.toast_copied_number_to_clipboard, Toast.LENGTH_LONG).show()
            }
            .setNeutralButton(getString(R.string._share)) { _, _ ->
                shareText(getString(R.string.information_dialog_call_support_share_title), phoneNumber)
            }
            .create().show()
    }

    /**
     * Re-enables the four options that showIkev2Settings turns off; the VPN protocol and
     * auto-connect lists stay enabled in both modes, so the user can switch back.
     */
    override fun showOpenVpnSettings() {
        protocolPreference?.isEnabled = true
        reconnectPreference?.isEnabled = true
        scramblePreference?.isEnabled = true
        portPreference?.isEnabled = true
    }

    /**
     * These options stay visible but greyed out while IKEv2 is selected.
     */
    override fun showIkev2Settings() {
        protocolPreference?.isEnabled = false
        reconnectPreference?.isEnabled = false
        scramblePreference?.isEnabled = false
        portPreference?.isEnabled = false
    }

    /**
     * Only the positive button logs out; any other button value is ignored.
     */
    override fun onOptionSelected(which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> presenter.logout()
        }
    }

    companion object {
        /**
         * Inside the companion object, javaClass is the companion's own class, so the name ends in
         * "$Companion".
         */
        val TAG = "com.example.vpn:" + javaClass.name
    }
}
