/*
 * Stand-in for ExFilePicker 1.x's ru.bartwell.exfilepicker.ExFilePickerParcelObject (registries
 * serve only ExFilePicker 2.x, which has no such class). It is not the library: it carries only
 * the members this app reads (utils/UploadImagechat).
 */
package ru.bartwell.exfilepicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker result: the folder (path, ending in "/"), the picked names in it, and their count.
 */
public class ExFilePickerParcelObject implements Parcelable {
    public String path;
    public List<String> names;
    public int count;

    public ExFilePickerParcelObject(String path, List<String> names, int count) {
        this.path = path;
        this.names = names;
        this.count = count;
    }

    protected ExFilePickerParcelObject(Parcel in) {
        path = in.readString();
        names = new ArrayList<String>();
        in.readStringList(names);
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeStringList(names);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExFilePickerParcelObject> CREATOR = new Creator<ExFilePickerParcelObject>() {
        @Override
        public ExFilePickerParcelObject createFromParcel(Parcel in) {
            return new ExFilePickerParcelObject(in);
        }

        @Override
        public ExFilePickerParcelObject[] newArray(int size) {
            return new ExFilePickerParcelObject[size];
        }
    };
}
