/*
 * Carries one FAQ entry through a Parcel by writing the question and then the answer after the
 * base class's fields. The base class writes and reads nothing.
 */
package ca.zenvazo.news.models.settings;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.models.base.BaseDataModel;

/**
 * One question of the FAQ with its answer; either may be null.
 */
public class FaqModel extends BaseDataModel {
    private String mQuestion;
    private String mAnswer;

    public FaqModel() {
        super();
    }

    public FaqModel(Parcel in) {
        super(in);
        // The read order must match writeToParcel, question and then answer, or the two values
        // swap.
        mQuestion = in.readString();
        mAnswer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mQuestion);
        out.writeString(mAnswer);
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        mQuestion = question;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    /**
     * CREATOR rebuilds an entry through the Parcel constructor. newArray returns an array of the
     * given size holding only nulls.
     */
    public static Parcelable.Creator<FaqModel> CREATOR = new Parcelable.Creator<FaqModel>() {
        public FaqModel createFromParcel(Parcel in) {
            return new FaqModel(in);
        }

        public FaqModel[] newArray(int size) {
            return new FaqModel[size];
        }
    };
}
