/*
 * Holds a user's profile as nullable fields and lets Android pass it between components by
 * flattening it into a Parcel. writeToParcel writes the fields in constructor order, and the
 * Parcel constructor reads them back in that same order. CREATOR calls that constructor so the
 * framework can rebuild instances. Nullable Ints go through writeValue/readValue, which keep null,
 * while Strings use writeString/readString.
 */
package com.jalvelor.insureme.Entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to null, so a partly filled instance can be built with named arguments.
 */
class UserEntity(
    var User_ID: Int? = null,
    var User_APIKey: String? = null,
    var User_RoleID: Int? = null,
    var User_ServiceStationID: Int? = null,
    var User_StatusID: Int? = null,
    var User_Email: String? = null,
    var User_FirstName: String? = null,
    var User_LastName: String? = null,
    var User_Image: String? = null,
    var User_IDNumber: String? = null,
    var User_MobileNumber: String? = null,
    var User_EmailVerified: Int? = null,
    var User_MobileVerified: Int? = null,
    var User_DeviceToken: String? = null,
    var Deleted: Int? = null
) : Parcelable {
    // Integer fields are written with writeValue, so they are read back with readValue
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * This order must match the Parcel constructor field for field; adding, removing or reordering
     * a field in only one of the two shifts every later value. flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(User_ID)
        parcel.writeString(User_APIKey)
        parcel.writeValue(User_RoleID)
        parcel.writeValue(User_ServiceStationID)
        parcel.writeValue(User_StatusID)
        parcel.writeString(User_Email)
        parcel.writeString(User_FirstName)
        parcel.writeString(User_LastName)
        parcel.writeString(User_Image)
        parcel.writeString(User_IDNumber)
        parcel.writeString(User_MobileNumber)
        parcel.writeValue(User_EmailVerified)
        parcel.writeValue(User_MobileVerified)
        parcel.writeString(User_DeviceToken)
        parcel.writeValue(Deleted)
    }

    /**
     * 0 means none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's factory through a static field named CREATOR, which this named
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        /**
         * The framework fills the null slots when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
