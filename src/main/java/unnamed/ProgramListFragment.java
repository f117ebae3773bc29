/*
 * Styled sheet dialog that hosts a ProgramFragment for the id and lang in its arguments. When a
 * program arrives, it fills a RecyclerView with that program's list. Arguments are read lazily on
 * first access. Views found by id are cached in viewCache, and the cache is emptied when the view
 * is destroyed. onProgramLoaded posts the list update to the activity's UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.Program;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgramListFragment extends BaseFragment2 implements ProgramCallback{

	/**
	 * Maps view ids to views already found, so repeated lookups skip findViewById; entries belong
	 * to the current view hierarchy only.
	 */
	public Map<Integer, View> viewCache;

	public final Lazy idArg;

	public final Lazy titleArg;

	public final Lazy langArg;

	public int layoutRes;

	@Override
	public int getThemeResId(){
		return R.style.ProgramSheetDialog;
	}

	@Override
	public int getLayoutResId(){
		return this.layoutRes;
	}

	@Override
	public void onDestroyView(){
		// Clearing after the view is destroyed stops later lookups from returning views of the old
		// hierarchy.
		super.onDestroyView();
		((Map<Integer, View>)(this.viewCache)).clear();
	}

	@Override
	public void clearViewCache(){
		((Map<Integer, View>)(viewCache)).clear();
	}

	@Override
	public void onViewReady(){
	}

	@Override
	public void onProgramLoaded(final Program it){
		Intrinsics.checkNotNullParameter(it, "program");
		final class AdapterInitializer extends Lambda implements Function0{
			@Override
			public Object invoke(){
				// Runs each time a program arrives, so every load installs a new ProgramAdapter.
				Context baseContext = ProgramListFragment.this.requireActivity().getBaseContext();
				Intrinsics.checkNotNullExpressionValue(baseContext, "requireActivity().baseContext");
				ProgramLambda instance = ProgramLambda.INSTANCE;
				ListAdapter adapter0 = new ProgramAdapter(baseContext, instance);
				ProgramListFragment fragment = ProgramListFragment.this;
				Map<Integer, View> map = fragment.viewCache;
				// Checks the cache first and falls back to rootView. A hit is stored for the next
				// load; a miss, or a missing rootView, leaves view null.
				View view = map.get(R.id.recyclerView);
				if(view == null){
					final View fragmentView = fragment.rootView;
					if(fragmentView != null){
						view = fragmentView.findViewById(R.id.recyclerView);
						if(view != null){
							map.put(R.id.recyclerView, view);
						}else{
							view = null;
						}
					}else{
						view = null;
					}
				}

				((RecyclerView)(view)).setAdapter(adapter0);
				List<Program> programs = it.programs;
				ListAdapter absList = adapter0;
				absList.submitList(programs);
				return Unit.INSTANCE;
			}

			public AdapterInitializer(){
				super(0);
			}
		}
		AdapterInitializer f = new AdapterInitializer();
		Intrinsics.checkNotNullParameter(f, "function");
		// requireActivity throws if the fragment is no longer attached when the program arrives.
		requireActivity().runOnUiThread(new FunctionRunnable(f));
	}

	@Override
	public void onCreateStyled(final Bundle arg){
		super.onCreateStyled(arg);
		// Applies the same program sheet theme that getThemeResId returns.
		setStyle(0, R.style.ProgramSheetDialog);
	}

	@Override
	public void onViewCreated(final Bundle bundle){
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
		ProgramFragment.Companion companion = ProgramFragment.Companion;
		// idArg never yields null, because a missing "id" argument becomes an empty string.
		String id = (String)this.idArg.getValue();
		Intrinsics.checkNotNullExpressionValue(id, "id");
		String lang = (String)langArg.getValue();
		// The second argument is always empty, and a missing lang falls back to "en".
		ProgramFragment fragment = companion.newInstance(id, "", lang == null ? "en" : lang);
		transaction.add(R.id.program_container, fragment);
		// Marking the child as primary navigation fragment routes back handling to it before this
		// fragment.
		transaction.setPrimaryNavigationFragment(fragment);
		transaction.commit();
	}

	public ProgramListFragment(){
		super();
		this.viewCache = new LinkedHashMap<>();
		final class IdArgInitializer extends Lambda implements Function0{
			@Override
			public Object invoke(){
				// requireArguments throws when no arguments bundle was set, so these lazies must
				// only be read after the fragment has arguments.
				String idValue = ProgramListFragment.this.requireArguments().getString("id");
				return idValue == null ? "" : idValue;
			}

			public IdArgInitializer(){
				super(0);
			}
		}
		this.idArg = CommonUtilsKt.lazyOf(new IdArgInitializer());
		final class TitleArgInitializer extends Lambda implements Function0{
			@Override
			public Object invoke(){
				return ProgramListFragment.this.requireArguments().getString("title");
			}

			public TitleArgInitializer(){
				super(0);
			}
		}
		this.titleArg = CommonUtilsKt.lazyOf(new TitleArgInitializer());
		final class LangArgInitializer extends Lambda implements Function0{
			@Override
			public Object invoke(){
				return ProgramListFragment.this.requireArguments().getString("lang");
			}

			public LangArgInitializer(){
				super(0);
			}
		}
		this.langArg = CommonUtilsKt.lazyOf(new LangArgInitializer());
		// Default layout reported by getLayoutResId.
		this.layoutRes = R.layout.dialog_program_list;
	}

}
