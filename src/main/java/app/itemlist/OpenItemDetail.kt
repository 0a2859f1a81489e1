/*
 * Item action carrying the device status of the row to open in detail.
 */
package app.itemlist

import deviceinfo.DeviceStatus

data class OpenItemDetail(val itemInfo: DeviceStatus) : ItemAction
