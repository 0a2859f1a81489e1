/*
 * Device description sent to the server, serialized by Gson with JSON keys set through
 * SerializedName. The static getDeviceInfo builds a filled instance for the current phone: it
 * reads the Bluetooth name, derives a stable UUID from ANDROID_ID or a fallback ID, fixes the OS,
 * app version and sandbox fields, and reads the battery level from the sticky battery broadcast.
 * The rest of the class is plain getters and setters, and its boxed fields stay null until set.
 */
package net.dalnora.model.net.data;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import net.dalnora.model.util.DeviceIdUtil;
import net.dalnora.model.util.LanguageUtil;

public class NetDevice {
    @Expose
    @SerializedName("uuid")
    private String uuId;
    @Expose
    private String os;
    @Expose
    @SerializedName("os_version")
    private String osVersion;
    @Expose
    private String model;
    @Expose
    @SerializedName("battery_level")
    private Integer batteryLevel;
    @Expose
    @SerializedName("push_token")
    private String pushToken;
    @Expose
    private Integer sandbox;
    @Expose
    @SerializedName("app_version")
    private Integer appVersion;
    @Expose
    private NetDeviceData data;
    @Expose
    private NetLocation location;
    /**
     * Primitive, so it reads 0 unless the constructor or setter gives it a value.
     */
    @Expose
    private long id;
    @Expose
    private String lang;
    @Expose
    private Integer hidden;

    public NetDevice() {
    }

    /**
     * Builds a device that carries only its id; every other field keeps its default.
     */
    public NetDevice(long id) {
        this.id = id;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }


    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public Integer getSandbox() {
        return sandbox;
    }

    public void setSandbox(Integer sandbox) {
        this.sandbox = sandbox;
    }


    public Integer getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }


    public NetDeviceData getData() {
        return data;
    }

    public void setData(NetDeviceData data) {
        this.data = data;
    }

    public NetLocation getLocation() {
        return location;
    }

    public void setLocation(NetLocation location) {
        this.location = location;
    }

    public static NetDevice getDeviceInfo(Context context, String pushToken) {

        // Kept as the name when reading the Bluetooth adapter name throws, for example when no
        // adapter is present.
        String deviceName = "Phone";
        try {
            deviceName = BluetoothAdapter.getDefaultAdapter().getName();
        }
        catch(Exception e){
        }

        NetDevice d = new NetDevice();
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        UUID uuid = null;
        try {
            // Name-based UUID from the ANDROID_ID bytes, so the same ID gives the same UUID on
            // every call.
            if (android_id != null) uuid = UUID.nameUUIDFromBytes(android_id.getBytes("utf8"));
        }
        catch(UnsupportedEncodingException e){}
        // Reached when ANDROID_ID is unavailable or when UTF-8 is reported as unsupported.
        if(uuid == null){
            // Falls back to a name-based UUID built from the bytes DeviceIdUtil supplies.
            uuid = UUID.nameUUIDFromBytes(DeviceIdUtil.getDeviceIdBytes(context));
        }

        d.setUuId(uuid.toString());
        if (pushToken == null || pushToken.isEmpty()) pushToken = "0";
        d.setPushToken(pushToken);
        d.setOs("and");
        d.setOsVersion(Build.VERSION.RELEASE);
        // The app version is a fixed value here and is not read from the package.
        d.setAppVersion(93);
        d.setModel(android.os.Build.MODEL);
        d.setSandbox(0);
        // The nested data object is created first, because getData() would return null before this
        // and the next line would fail.
        d.setData(new NetDeviceData());
        d.getData().setName(deviceName);
        d.setLang(LanguageUtil.getLanguage());
        // Registering a null receiver returns the last sticky battery broadcast without
        // subscribing to later ones.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int batteryScale= batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level over scale as a rounded percentage: level 45 with scale 50 gives 0.9 * 100 = 90.
        d.setBatteryLevel(Math.round(batteryLevel / (float)batteryScale * 100));
        return d;

    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Integer getHidden() {
        return hidden;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }
}
