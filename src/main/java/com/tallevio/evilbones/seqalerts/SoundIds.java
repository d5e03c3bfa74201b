/*
 * Public static int constants read by reflection in AlarmStorage. Each field name serves as a
 * spinner label, and its value is the sound id that is saved and played.
 */
package com.tallevio.evilbones.seqalerts;

public final class SoundIds {
    public static final int beep=0x7f040000;
    public static final int bip=0x7f040001;
    public static final int coffe=0x7f040002;
    public static final int falassarna=0x7f040003;
    public static final int ifaty=0x7f040004;
    public static final int loud_beep=0x7f040005;
    public static final int portstewart=0x7f040006;
    public static final int praia=0x7f040007;
    public static final int swoosh=0x7f040008;
    public static final int tobago=0x7f040009;
}
