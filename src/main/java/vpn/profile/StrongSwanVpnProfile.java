/*
 * Immutable, parcelable set of IKEv2 connection settings: endpoint, credentials, certificate
 * aliases, identities, optional MTU and port, an optional sorted set of app entries, and the VPN
 * type. Only vpnType is required; every other field may be null. writeToParcel and
 * ProfileCreator.createFromParcel must agree on a fixed field order. Nullable integers and the set
 * are preceded by a 1/0 presence flag, and the type goes last as its enum name. equals and
 * hashCode cover all eleven fields, so two profiles with the same values are interchangeable.
 */
package vpn.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StrongSwanVpnProfile implements Parcelable {

    private final String hostName;

    private final String username;

    private final String password;

    private final String certificateAlias;

    private final String userCertificateAlias;

    private final String remoteId;

    private final String localId;

    private final Integer mtu;

    private final Integer port;

    private final SortedSet<String> splitTunneling;

    private final VpnType vpnType;

    public StrongSwanVpnProfile(
            String hostName,
            String username,
            String password,
            String certificateAlias,
            String userCertificateAlias,
            String remoteId,
            String localId,
            Integer mtu,
            Integer port,
            SortedSet<String> splitTunneling,
            VpnType vpnType
    ) {
        // Only vpnType is checked; every other argument is stored as given, including null.
        Intrinsics.checkNotNullParameter(vpnType, "vpnType");
        this.hostName = hostName;
        this.username = username;
        this.password = password;
        this.certificateAlias = certificateAlias;
        this.userCertificateAlias = userCertificateAlias;
        this.remoteId = remoteId;
        this.localId = localId;
        this.mtu = mtu;
        this.port = port;
        this.splitTunneling = splitTunneling;
        this.vpnType = vpnType;
    }

    // Default-arguments constructor: every bit set in mask replaces that argument with its default.
    public StrongSwanVpnProfile(
            String hostName,
            String username,
            String password,
            String certificateAlias,
            String userCertificateAlias,
            String remoteId,
            String localId,
            Integer mtu,
            Integer port,
            SortedSet splitTunneling,
            VpnType vpnType,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Each of the eleven arguments owns one mask bit, from 1 for hostName up to 0x400 for
        // vpnType. A set bit substitutes the default: null for all fields, but IKEV2_EAP for
        // vpnType. For example, mask 0x400 keeps every passed value except the type.
        this((mask & 1) != 0 ? null : hostName,
                (mask & 2) != 0 ? null : username,
                (mask & 4) != 0 ? null : password,
                (mask & 8) != 0 ? null : certificateAlias,
                (mask & 0x10) != 0 ? null : userCertificateAlias,
                (mask & 0x20) != 0 ? null : remoteId,
                (mask & 0x40) != 0 ? null : localId,
                (mask & 0x80) != 0 ? null : mtu,
                (mask & 0x100) != 0 ? null : port,
                (mask & 0x200) != 0 ? null : splitTunneling,
                (mask & 0x400) != 0 ? VpnType.IKEV2_EAP : vpnType);
    }

    public StrongSwanVpnProfile() {
        // 2047 is 0x7FF, with all eleven bits set, so every argument is replaced. The result has
        // all fields null and vpnType IKEV2_EAP.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public String getCertificateAlias() {
        return certificateAlias;
    }

    public String getHostName() {
        return hostName;
    }

    public String getLocalId() {
        return localId;
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getMtu() {
        return mtu;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StrongSwanVpnProfile)) {
            return false;
        }
        StrongSwanVpnProfile strongSwanVpnProfile = (StrongSwanVpnProfile)other;
        // Null-tolerant comparison of every field, so two null fields count as equal. The sets
        // compare by their elements.
        return Intrinsics.areEqual(hostName, strongSwanVpnProfile.hostName)
            && Intrinsics.areEqual(username, strongSwanVpnProfile.username)
            && Intrinsics.areEqual(password, strongSwanVpnProfile.password)
            && Intrinsics.areEqual(certificateAlias, strongSwanVpnProfile.certificateAlias)
            && Intrinsics.areEqual(userCertificateAlias, strongSwanVpnProfile.userCertificateAlias)
            && Intrinsics.areEqual(remoteId, strongSwanVpnProfile.remoteId)
            && Intrinsics.areEqual(localId, strongSwanVpnProfile.localId)
            && Intrinsics.areEqual(mtu, strongSwanVpnProfile.mtu)
            && Intrinsics.areEqual(port, strongSwanVpnProfile.port)
            && Intrinsics.areEqual(splitTunneling, strongSwanVpnProfile.splitTunneling)
            && Intrinsics.areEqual(vpnType, strongSwanVpnProfile.vpnType);
    }

    public String getPassword() {
        return password;
    }

    public Integer getPort() {
        return port;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier chain over eleven fields, with a null field contributing 0. With
        // everything null except the type, each step stays 0 and the result is just
        // vpnType.hashCode().
        int hashCode = 0;
        int n = ((hostName != null) ? hostName.hashCode() : 0) * 31;
        int n2 = (n + ((username != null) ? username.hashCode() : 0)) * 31;
        int n3 = (n2 + ((password != null) ? password.hashCode() : 0)) * 31;
        int n4 = (n3 + ((certificateAlias != null) ? certificateAlias.hashCode() : 0)) * 31;
        int n5 = (n4 + ((userCertificateAlias != null) ? userCertificateAlias.hashCode() : 0)) * 31;
        int n6 = (n5 + ((remoteId != null) ? remoteId.hashCode() : 0)) * 31;
        int n7 = (n6 + ((localId != null) ? localId.hashCode() : 0)) * 31;
        int n8 = (n7 + ((mtu != null) ? mtu.hashCode() : 0)) * 31;
        int n9 = (n8 + ((port != null) ? port.hashCode() : 0)) * 31;
        int n10 = (n9 + ((splitTunneling != null) ? splitTunneling.hashCode() : 0)) * 31;
        if (vpnType != null) {
            hashCode = vpnType.hashCode();
        }
        return n10 + hashCode;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public SortedSet<String> getSplitTunneling() {
        return splitTunneling;
    }

    public String getUserCertificateAlias() {
        return userCertificateAlias;
    }

    public String getUsername() {
        return username;
    }

    public VpnType getVpnType() {
        return vpnType;
    }

    @Override
    public String toString() {
        return "StrongSwanVpnProfile(hostName=" + hostName + ", username=" + username
                + ", password=" + password + ", certificateAlias=" + certificateAlias
                + ", userCertificateAlias=" + userCertificateAlias + ", remoteId=" +
                remoteId + ", localId=" + localId + ", mtu=" + mtu + ", port=" +
                port + ", splitTunneling=" + splitTunneling + ", vpnType=" + vpnType + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Parcel layout, in order: seven nullable strings; then mtu and port, each as a flag
        // followed by the value only when the flag is 1; then the split set as a flag, a size and
        // the entries; and finally the type name. The reader must consume exactly this sequence.
        parcel.writeString(hostName);
        parcel.writeString(username);
        parcel.writeString(password);
        parcel.writeString(certificateAlias);
        parcel.writeString(this.userCertificateAlias);
        parcel.writeString(remoteId);
        parcel.writeString(localId);
        // The int flag lets a null Integer round-trip. A bare writeInt could not tell null apart
        // from a value.
        if (this.mtu != null) {
            parcel.writeInt(1);
            parcel.writeInt(mtu);
        } else {
            parcel.writeInt(0);
        }
        if (this.port != null) {
            parcel.writeInt(1);
            parcel.writeInt(port);
        } else {
            parcel.writeInt(0);
        }
        // An empty set is written as flag 1 with size 0, so it reads back as an empty set rather
        // than null.
        Collection<String> collection = this.splitTunneling;
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            for (String app : collection) {
                parcel.writeString(app);
            }
        }
        else {
            parcel.writeInt(0);
        }

        // The enum is stored by name, so it round-trips as long as the constant exists when it is
        // read.
        parcel.writeString(vpnType.name());
    }

    /**
     * Rebuilds a profile by reading fields in the same order that writeToParcel wrote them.
     */
    public static final class ProfileCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            String hostName = in.readString();
            String username = in.readString();
            String password = in.readString();
            String certificateAlias = in.readString();
            String userCertificateAlias = in.readString();
            String remoteId = in.readString();
            String localId = in.readString();
            // Each optional Integer stays null unless its presence flag is non-zero. Only then is
            // the following value read.
            Integer mtu = null;
            if (in.readInt() != 0) {
                mtu = in.readInt();
            }
            Integer port = null;
            if (in.readInt() != 0) {
                port = in.readInt();
            }
            // Entries go into a TreeSet, so the result is sorted by natural string order, matching
            // the order a SortedSet was written in.
            TreeSet<String> splitTunneling = null;
            if (in.readInt() != 0) {
                int len = in.readInt();
                splitTunneling = new TreeSet<>();
                // Counts down from the written size. A size of 0 yields an empty set, which is
                // different from the null produced by flag 0.
                while(len != 0) {
                    splitTunneling.add(in.readString());
                    len--;
                }
            }

            // valueOf throws IllegalArgumentException for a name that is not a constant of
            // VpnType.
            VpnType vpnType = VpnType.valueOf(in.readString());
            return new StrongSwanVpnProfile(hostName, username, password, certificateAlias,
                    userCertificateAlias, remoteId, localId, mtu, port, splitTunneling, vpnType);
        }

        @Override
        public final Object[] newArray(int size) {
            return new StrongSwanVpnProfile[size];
        }
    }

    /**
     * Android locates this public static field named CREATOR to unparcel instances.
     */
    public static final Parcelable.Creator CREATOR = new ProfileCreator();
}
