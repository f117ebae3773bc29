/*
 * Function0 run on a LinesFragment that decodes the fragment's lines JSON into a list of Line and
 * launches an OpenLinesBlock coroutine on the fragment's view model. The block gets that list plus
 * the fragment's title and source URL.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.mpp.model.Line;

import java.util.List;
import java.util.Objects;

public final class OpenLinesAction extends Lambda implements Function0
{
	public final LinesFragment fragment;
	
	public OpenLinesAction(LinesFragment fragment) {
		super(0);
		this.fragment = fragment;
	}
	
	@Override
	public Object invoke() {
		kotlinx.serialization.json.Json json = CommonUtilsKt.getJson();
		String linesJson = (String) this.fragment.linesJson.getValue();
		// The serializer is built for List<Line> at runtime from the Json instance's serializers
		// module; malformed JSON makes decodeFromString throw before anything is launched.
		Object decoded = json.decodeFromString(KotlinExtensions.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Line.class)))), linesJson);
		LinesViewModel viewModel = this.fragment.getViewModel();
		List lines = (List) decoded;
		String title = (String) this.fragment.title.getValue();
		String fromUrl = (String) this.fragment.fromUrl.getValue();
		// These checks fail before the launch if the view model or any of the three values is
		// null.
		Objects.requireNonNull(viewModel);
		Intrinsics.checkNotNullParameter(lines, "lines");
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(fromUrl, "fromUrl");
		CollectionUtils.launchDefault(viewModel, null, null, new OpenLinesBlock(viewModel, lines, title, fromUrl, null), 3, null);
		return Unit.INSTANCE;
	}
}
