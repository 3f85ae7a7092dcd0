/*
 * Navigation entry that fills its children from a network request and receives the result as an
 * IReqSuccess of T. makeRequest here only stores the parsed and failure listeners; NewsNavModel
 * calls it first, then builds mRequest, and its success handler passes the NavModel list it builds
 * to NavRequestParsedListener.
 */
package ca.zenvazo.news.models.app.navigation;

import android.content.Context;
import android.os.Parcel;

import ca.zenvazo.news.enums.EDrawerId;
import ca.zenvazo.news.enums.ENavigationItem;
import ca.zenvazo.news.interfaces.requests.IReqFailure;
import ca.zenvazo.news.interfaces.requests.IReqSuccess;
import ca.zenvazo.news.network.Request;

import java.util.ArrayList;

public abstract class RequestNavModel<T> extends NavModel implements IReqSuccess<T> {
	protected IReqFailure mFailListener;
	protected NavRequestParsedListener mParsedListener;
	/**
	 * Set by subclasses when they build their request; it stays null until then.
	 */
	protected Request mRequest;

	/**
	 * Receives the child entries built from a successful response.
	 */
	public interface NavRequestParsedListener {
		void onNavRequestParsed(ArrayList<NavModel> items);
	}

	public RequestNavModel(EDrawerId drawerType, ENavigationItem navInfo, ENavigationItem navParentInfo){
		super(drawerType, navInfo, navParentInfo);
	}

	public RequestNavModel(Parcel in){
		super(in);
	}

	public void makeRequest(Context context, NavRequestParsedListener parsedListener, IReqFailure failListener){
		mParsedListener = parsedListener;
		mFailListener = failListener;
	}
}
