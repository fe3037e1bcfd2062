// Stand-in for ExoPlayer (2.9 API)'s DefaultTrackSelector: holds its selection parameters.
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultTrackSelector {
    private Parameters parameters = new Parameters();

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory factory) {
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters == null ? new Parameters() : parameters;
    }

    public static final class Parameters implements Parcelable {
        public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters();
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parameters hold no settings here, so parcelling writes nothing and reading gives
         * defaults, unlike the library, which carries every selection setting.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    public static final class ParametersBuilder {
        public Parameters build() {
            return new Parameters();
        }
    }
}
