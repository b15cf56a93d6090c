package com.velvivia.consumervpn.presentation.di.licenses;

import android.content.res.Resources;

import de.gdata.vpn.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.lib.licenses.domain.model.SoftwareLicense;
import app.lib.licenses.input.locator.InputLocator;

/**
 * Implements InputLocator by answering getSoftwareLicenses. The class is final and keeps no
 * mutable state of its own, so one instance can serve repeated calls.
 */
public final class LicenseListProvider implements InputLocator {
    /**
     * Source of every string in the list. Its configuration, such as the locale, decides which
     * translation getString returns, so entries reflect the configuration at the time
     * getSoftwareLicenses runs, not at construction.
     */
    private final Resources resources;

    public LicenseListProvider(Resources resources) {
        // A null argument throws here at once, with the parameter name in the message, instead of
        // failing later on the first getString call inside getSoftwareLicenses.
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
    }

    /**
     * Reads all entries eagerly when called, not when subscribed. Every getString runs on the
     * calling thread before the Observable exists, so a missing resource ID throws
     * Resources.NotFoundException straight out of this method rather than arriving through
     * onError. The result holds 23 entries in insertion order, which is the order subscribers
     * receive.
     */
    @Override
    public Observable<List<SoftwareLicense>> getSoftwareLicenses() {
        // Each block below appends exactly one SoftwareLicense to this list. Moving a block
        // changes that entry's position in the emitted list, and deleting one shortens it.
        List softwareLicenses = new ArrayList<>();
        String name1 = resources.getString(R.string.licenses_label_open_vpn_name);
        Intrinsics.checkNotNullExpressionValue(name1, "resources.getString(stri\u2026nses_label_open_vpn_name)");
        String copyright1 = resources.getString(R.string.licenses_label_open_vpn_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright1, "resources.getString(stri\u2026label_open_vpn_copyright)");
        // License labels are not null-checked, unlike the other three fields. listOf with one
        // argument gives an immutable single-element list, so this entry carries exactly one
        // license label.
        List licenses1 = CollectionsKt.listOf(
                resources.getString(R.string.licenses_label_gpl_2_0_license)
        );
        String site1 = resources.getString(R.string.licenses_label_open_vpn_website);
        Intrinsics.checkNotNullExpressionValue(site1, "resources.getString(stri\u2026s_label_open_vpn_website)");
        softwareLicenses.add(new SoftwareLicense(name1, copyright1, licenses1, site1));

        // Uses the same GPL 2.0 label resource as the first entry. Label resources are shared
        // across entries, so changing one label string changes every entry that points at it.
        String name3 = resources.getString(R.string.licenses_label_strong_swan_name);
        Intrinsics.checkNotNullExpressionValue(name3, "resources.getString(stri\u2026s_label_strong_swan_name)");
        String copyright3 = resources.getString(R.string.licenses_label_strong_swan_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright3, "resources.getString(stri\u2026el_strong_swan_copyright)");
        List licenses3 = CollectionsKt.listOf(
                resources.getString(R.string.licenses_label_gpl_2_0_license)
        );
        String site3 = resources.getString(R.string.licenses_label_strong_swan_website);
        Intrinsics.checkNotNullExpressionValue(site3, "resources.getString(stri\u2026abel_strong_swan_website)");
        softwareLicenses.add(new SoftwareLicense(name3, copyright3, licenses3, site3));

        // The blocks from here on differ only in resource IDs and license label. To add a library,
        // copy a block, point all four lookups at new IDs, and place the block where the entry
        // should appear in the list.
        String name4 = resources.getString(R.string.licenses_label_fresco_name);
        Intrinsics.checkNotNullExpressionValue(name4, "resources.getString(stri\u2026censes_label_fresco_name)");
        String copyright4 = resources.getString(R.string.licenses_label_fresco_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright4, "resources.getString(stri\u2026s_label_fresco_copyright)");
        List licenses4 = CollectionsKt.listOf(
                resources.getString(R.string.licenses_label_mit_license)
        );
        String site4 = resources.getString(R.string.licenses_label_fresco_website);
        Intrinsics.checkNotNullExpressionValue(site4, "resources.getString(stri\u2026ses_label_fresco_website)");
        softwareLicenses.add(new SoftwareLicense(name4, copyright4, licenses4, site4));

        // The Apache 2.0 label is the most frequent in the list. Sixteen of the 23 entries point
        // at licenses_label_apache_2_license, against three for MIT, two for GPL 2.0, and one each
        // for EPL alone and for the EPL plus LGPL 2.1 pair.
        String name5 = resources.getString(R.string.licenses_label_androidx_name);
        Intrinsics.checkNotNullExpressionValue(name5, "resources.getString(stri\u2026nses_label_androidx_name)");
        String copyright5 = resources.getString(R.string.licenses_label_androidx_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright5, "resources.getString(stri\u2026label_androidx_copyright)");
        List licenses5 = CollectionsKt.listOf(
                resources.getString(R.string.licenses_label_apache_2_license)
        );
        String site5 = resources.getString(R.string.licenses_label_androidx_website);
        Intrinsics.checkNotNullExpressionValue(site5, "resources.getString(stri\u2026s_label_androidx_website)");
        softwareLicenses.add(new SoftwareLicense(name5, copyright5, licenses5, site5));

        String name6 = resources.getString(R.string.licenses_label_gson_name);
        Intrinsics.checkNotNullExpressionValue(name6, "resources.getString(stri\u2026licenses_label_gson_name)");
        String copyright6 = resources.getString(R.string.licenses_label_gson_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright6, "resources.getString(stri\u2026ses_label_gson_copyright)");
        List licenses6 = CollectionsKt.listOf(
                resources.getString(R.string.licenses_label_apache_2_license)
        );
        String site6 = resources.getString(R.string.licenses_label_gson_website);
        Intrinsics.checkNotNullExpressionValue(site6, "resources.getString(stri\u2026enses_label_gson_website)");
        softwareLicenses.add(new SoftwareLicense(name6, copyright6, licenses6, site6));

        String name7 = resources.getString(R.string.licenses_label_retrofit_name);
        Intrinsics.checkNotNullExpressionValue(name7, "resources.getString(stri\u2026nses_label_retrofit_name)");
        String copyright7 = resources.getString(R.string.licenses_label_retrofit_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright7, "resources.getString(stri\u2026label_retrofit_copyright)");
        List licenses7 = CollectionsKt.listOf(
                resources.getString(R.string.licenses_label_apache_2_license)
        );
        String site7 = resources.getString(R.string.licenses_label_retrofit_website);
        Intrinsics.checkNotNullExpressionValue(site7, "resources.getString(stri\u2026s_label_retrofit_website)");
        softwareLicenses.add(new SoftwareLicense(name7, copyright7, licenses7, site7));

        String name8 = resources.getString(R.string.licenses_label_junit_name);
        Intrinsics.checkNotNullExpressionValue(name8, "resources.getString(stri\u2026icenses_label_junit_name)");
        String copyright8 = resources.getString(R.string.licenses_label_junit_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright8, "resources.getString(stri\u2026es_label_junit_copyright)");
        // This entry uses the EPL label. The same EPL resource reappears as the first label of the
        // two-license entry further down.
        List licenses8 = CollectionsKt.listOf(
                resources.getString(R.string.licenses_label_epl_license)
        );
        String site8 = resources.getString(R.string.licenses_label_junit_website);
        Intrinsics.checkNotNullExpressionValue(site8, "resources.getString(stri\u2026nses_label_junit_website)");
        softwareLicenses.add(new SoftwareLicense(name8, copyright8, licenses8, site8));

        String name9 = resources.getString(R.string.licenses_label_mockito_name);
        Intrinsics.checkNotNullExpressionValue(name9, "resources.getString(stri\u2026enses_label_mockito_name)");
        String copyright9 = resources.getString(R.string.licenses_label_mockito_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright9, "resources.getString(stri\u2026_label_mockito_copyright)");
        List licenses9 = CollectionsKt.listOf(
                resources.getString(R.string.licenses_label_mit_license)
        );
        String site9 = resources.getString(R.string.licenses_label_mockito_website);
        Intrinsics.checkNotNullExpressionValue(site9, "resources.getString(stri\u2026es_label_mockito_website)");
        softwareLicenses.add(new SoftwareLicense(name9, copyright9, licenses9, site9));

        String name10 = resources.getString(R.string.licenses_label_timber_name);
        Intrinsics.checkNotNullExpressionValue(name10, "resources.getString(stri\u2026censes_label_timber_name)");
        String copyright10 = resources.getString(R.string.licenses_label_timber_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright10, "resources.getString(stri\u2026s_label_timber_copyright)");
        // Written on one line, but it builds the same single-element immutable list as the
        // multi-line listOf calls above.
        List licenses10 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site10 = resources.getString(R.string.licenses_label_tmber_website);
        Intrinsics.checkNotNullExpressionValue(site10, "resources.getString(stri\u2026nses_label_tmber_website)");
        softwareLicenses.add(new SoftwareLicense(name10, copyright10, licenses10, site10));

        String name11 = resources.getString(R.string.licenses_label_okhttp_name);
        Intrinsics.checkNotNullExpressionValue(name11, "resources.getString(stri\u2026censes_label_okhttp_name)");
        String copyright11 = resources.getString(R.string.licenses_label_okhttp_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright11, "resources.getString(stri\u2026s_label_okhttp_copyright)");
        List licenses11 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site11 = resources.getString(R.string.licenses_label_okhtpp_website);
        Intrinsics.checkNotNullExpressionValue(site11, "resources.getString(stri\u2026ses_label_okhtpp_website)");
        softwareLicenses.add(new SoftwareLicense(name11, copyright11, licenses11, site11));

        String name12 = resources.getString(R.string.licenses_label_apache_commons_name);
        Intrinsics.checkNotNullExpressionValue(name12, "resources.getString(stri\u2026abel_apache_commons_name)");
        String copyright12 = resources.getString(R.string.licenses_label_apache_commons_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright12, "resources.getString(stri\u2026apache_commons_copyright)");
        List licenses12 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site12 = resources.getString(R.string.licenses_label_apache_commons_website);
        Intrinsics.checkNotNullExpressionValue(site12, "resources.getString(stri\u2026l_apache_commons_website)");
        softwareLicenses.add(new SoftwareLicense(name12, copyright12, licenses12, site12));

        String name13 = resources.getString(R.string.licenses_label_rxjava_name);
        Intrinsics.checkNotNullExpressionValue(name13, "resources.getString(stri\u2026censes_label_rxjava_name)");
        String copyright13 = resources.getString(R.string.licenses_label_rxjava_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright13, "resources.getString(stri\u2026s_label_rxjava_copyright)");
        List licenses13 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site13 = resources.getString(R.string.licenses_label_rxjava_website);
        Intrinsics.checkNotNullExpressionValue(site13, "resources.getString(stri\u2026ses_label_rxjava_website)");
        softwareLicenses.add(new SoftwareLicense(name13, copyright13, licenses13, site13));

        String name14 = resources.getString(R.string.licenses_label_rxandroid_name);
        Intrinsics.checkNotNullExpressionValue(name14, "resources.getString(stri\u2026ses_label_rxandroid_name)");
        String copyright14 = resources.getString(R.string.licenses_label_rxandroid_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright14, "resources.getString(stri\u2026abel_rxandroid_copyright)");
        List licenses14 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site14 = resources.getString(R.string.licenses_label_rxandroid_website);
        Intrinsics.checkNotNullExpressionValue(site14, "resources.getString(stri\u2026_label_rxandroid_website)");
        softwareLicenses.add(new SoftwareLicense(name14, copyright14, licenses14, site14));

        String name15 = resources.getString(R.string.licenses_label_dagger_name);
        Intrinsics.checkNotNullExpressionValue(name15, "resources.getString(stri\u2026censes_label_dagger_name)");
        String copyright15 = resources.getString(R.string.licenses_label_dagger_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright15, "resources.getString(stri\u2026s_label_dagger_copyright)");
        List licenses15 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site15 = resources.getString(R.string.licenses_label_dagger_website);
        Intrinsics.checkNotNullExpressionValue(site15, "resources.getString(stri\u2026ses_label_dagger_website)");
        softwareLicenses.add(new SoftwareLicense(name15, copyright15, licenses15, site15));

        String name16 = resources.getString(R.string.licenses_label_logan_square_name);
        Intrinsics.checkNotNullExpressionValue(name16, "resources.getString(stri\u2026_label_logan_square_name)");
        String copyright16 = resources.getString(R.string.licenses_label_logan_square_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright16, "resources.getString(stri\u2026l_logan_square_copyright)");
        List licenses16 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site16 = resources.getString(R.string.licenses_label_logan_square_website);
        Intrinsics.checkNotNullExpressionValue(site16, "resources.getString(stri\u2026bel_logan_square_website)");
        softwareLicenses.add(new SoftwareLicense(name16, copyright16, licenses16, site16));

        String name17 = resources.getString(R.string.licenses_label_rxbinding_name);
        Intrinsics.checkNotNullExpressionValue(name17, "resources.getString(stri\u2026ses_label_rxbinding_name)");
        String copyright17 = resources.getString(R.string.licenses_label_rxbinding_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright17, "resources.getString(stri\u2026abel_rxbinding_copyright)");
        List licenses17 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site17 = resources.getString(R.string.licenses_label_rxbinding_website);
        Intrinsics.checkNotNullExpressionValue(site17, "resources.getString(stri\u2026_label_rxbinding_website)");
        softwareLicenses.add(new SoftwareLicense(name17, copyright17, licenses17, site17));

        String name18 = resources.getString(R.string.licenses_label_android_pathview_name);
        Intrinsics.checkNotNullExpressionValue(name18, "resources.getString(stri\u2026el_android_pathview_name)");
        String copyright18 = resources.getString(R.string.licenses_label_android_pathview_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright18, "resources.getString(stri\u2026droid_pathview_copyright)");
        List licenses18 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site18 = resources.getString(R.string.licenses_label_android_pathview_website);
        Intrinsics.checkNotNullExpressionValue(site18, "resources.getString(stri\u2026android_pathview_website)");
        softwareLicenses.add(new SoftwareLicense(name18, copyright18, licenses18, site18));

        String name19 = resources.getString(R.string.licenses_label_calligraphy_name);
        Intrinsics.checkNotNullExpressionValue(name19, "resources.getString(stri\u2026s_label_calligraphy_name)");
        String copyright19 = resources.getString(R.string.licenses_label_calligraphy_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright19, "resources.getString(stri\u2026el_calligraphy_copyright)");
        List licenses19 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site19 = resources.getString(R.string.licenses_label_calligraphy_website);
        Intrinsics.checkNotNullExpressionValue(site19, "resources.getString(stri\u2026abel_calligraphy_website)");
        softwareLicenses.add(new SoftwareLicense(name19, copyright19, licenses19, site19));

        String name20 = resources.getString(R.string.licenses_label_jackson_jaxrs_providers_name);
        Intrinsics.checkNotNullExpressionValue(name20, "resources.getString(stri\u2026son_jaxrs_providers_name)");
        String copyright20 = resources.getString(R.string.licenses_label_jackson_jaxrs_providers_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright20, "resources.getString(stri\u2026axrs_providers_copyright)");
        List licenses20 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site20 = resources.getString(R.string.licenses_label_jackson_jaxrs_providers_website);
        Intrinsics.checkNotNullExpressionValue(site20, "resources.getString(stri\u2026_jaxrs_providers_website)");
        softwareLicenses.add(new SoftwareLicense(name20, copyright20, licenses20, site20));

        String name21 = resources.getString(R.string.licenses_label_slf4j_name);
        Intrinsics.checkNotNullExpressionValue(name21, "resources.getString(stri\u2026icenses_label_slf4j_name)");
        String copyright21 = resources.getString(R.string.licenses_label_slf4j_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright21, "resources.getString(stri\u2026es_label_slf4j_copyright)");
        // The MIT label again, shared with two earlier entries. The label list is still built
        // separately for each entry, even when its contents match another entry's.
        List licenses21 = CollectionsKt.listOf(
                resources.getString(R.string.licenses_label_mit_license)
        );
        String site21 = resources.getString(R.string.licenses_label_slf4j_website);
        Intrinsics.checkNotNullExpressionValue(site21, "resources.getString(stri\u2026nses_label_slf4j_website)");
        softwareLicenses.add(new SoftwareLicense(name21, copyright21, licenses21, site21));

        String name22 = resources.getString(R.string.licenses_label_logback_name);
        Intrinsics.checkNotNullExpressionValue(name22, "resources.getString(stri\u2026enses_label_logback_name)");
        String copyright22 = resources.getString(R.string.licenses_label_logback_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright22, "resources.getString(stri\u2026_label_logback_copyright)");
        // The only entry with two labels. listOf keeps them in argument order, EPL first and then
        // LGPL 2.1, so anything reading this list sees that order.
        List licenses22 = CollectionsKt.listOf(
                resources.getString(R.string.licenses_label_epl_license),
                resources.getString(R.string.licenses_label_lgpl_2_1_license)
        );
        String site22 = resources.getString(R.string.licenses_label_logback_website);
        Intrinsics.checkNotNullExpressionValue(site22, "resources.getString(stri\u2026es_label_logback_website)");
        softwareLicenses.add(new SoftwareLicense(name22, copyright22, licenses22, site22));

        // Entries after the two-license block return to a single Apache 2.0 label.
        String name23 = resources.getString(R.string.licenses_label_autovalue_name);
        Intrinsics.checkNotNullExpressionValue(name23, "resources.getString(stri\u2026ses_label_autovalue_name)");
        String copyright23 = resources.getString(R.string.licenses_label_autovalue_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright23, "resources.getString(stri\u2026abel_autovalue_copyright)");
        List licenses23 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site23 = resources.getString(R.string.licenses_label_autovalue_website);
        Intrinsics.checkNotNullExpressionValue(site23, "resources.getString(stri\u2026_label_autovalue_website)");
        softwareLicenses.add(new SoftwareLicense(name23, copyright23, licenses23, site23));

        // Last entry appended. The list is complete after this add and is not touched again before
        // it is wrapped.
        String name24 = resources.getString(R.string.licenses_label_leakcanary_name);
        Intrinsics.checkNotNullExpressionValue(name24, "resources.getString(stri\u2026es_label_leakcanary_name)");
        String copyright24 = resources.getString(R.string.licenses_label_leakcanary_copyright);
        Intrinsics.checkNotNullExpressionValue(copyright24, "resources.getString(stri\u2026bel_leakcanary_copyright)");
        List licenses24 = CollectionsKt.listOf(resources.getString(R.string.licenses_label_apache_2_license));
        String site24 = resources.getString(R.string.licenses_label_leakcanary_website);
        Intrinsics.checkNotNullExpressionValue(site24, "resources.getString(stri\u2026label_leakcanary_website)");
        softwareLicenses.add(new SoftwareLicense(name24, copyright24, licenses24, site24));

        // Observable.just emits the already-built list once and then completes, for every
        // subscriber. All subscribers receive this same ArrayList instance rather than copies.
        Observable result = Observable.just(softwareLicenses);
        // Checks the Observable for null with the call text as the message. A null here would
        // throw before the value is returned.
        Intrinsics.checkNotNullExpressionValue(result, "just(softwareLicenses)");
        // Returned through the raw Observable type to the declared
        // Observable<List<SoftwareLicense>>. The unchecked conversion holds because every element
        // added above is a SoftwareLicense.
        return result;
    }
}
