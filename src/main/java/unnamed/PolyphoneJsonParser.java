/*
 * Walks a polyphone JSON object: the chenyu string, then each means entry's exp array and pinyin;
 * inside exp, each des array (main string, sub string array) and then pos. Missing keys or values
 * of another JSON type are skipped silently, since null or a mismatched element fails the
 * instanceof check. Each array entry yields a fresh Meaning, Explanation or Description added to a
 * local list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

// {"chenyu":"wo ren","means":[{"exp":[{"pos":"名","des":[{"main":"那些人","sub":["在我们的周围"]}]}],"pinyin":"wo ren"},{"exp":[{"pos":"名","des":[{"main":"成输入字符串的详细解释","sub":["/指您解释这个短语 或内容"]}]}],"pinyin":"wo4 ren2"}]}

public final class PolyphoneJsonParser {

	// 遍历解析JSON对象, 解析结果未被保留
	public final void parsePolyphoneJson(JsonElement jsonElement) {
		// Anything but a JSON object, a top-level array included, is ignored without error.
		if ((jsonElement instanceof JsonObject)) {
			JsonObject obj = (JsonObject) jsonElement;

			// chenyu
			JsonElement chenyu = (JsonElement) obj.get("chenyu");
			if ((chenyu instanceof JsonPrimitive)) {
				((JsonPrimitive) chenyu).getContent();
			}

			// means
			JsonElement value = (JsonElement) obj.get("means");
			if ((value instanceof JsonArray)) {
				Iterable value2 = (Iterable) value;
				Collection collection = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(value2, 10));

				for (JsonElement jsonElement2 : (Iterable<JsonElement>) value2) {
					Meaning means = new Meaning();

					if ((jsonElement2 instanceof JsonObject)) {
						JsonObject jsonElement3 = (JsonObject) jsonElement2;

						// exp
						JsonElement fieldE = (JsonElement) jsonElement3.get("exp");
						if ((fieldE instanceof JsonArray)) {
							Iterable fieldEJArr = (Iterable) fieldE;

							ArrayList explanationSet = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(fieldEJArr, 10));
							for (JsonElement fieldExp : (Iterable<JsonElement>) fieldEJArr) {
								Explanation explanation = new Explanation();
								if ((fieldExp instanceof JsonObject)) {
									JsonObject expObj = (JsonObject) fieldExp;

									// des
									JsonElement fieldD = (JsonElement) expObj.get("des");
									if ((fieldD instanceof JsonArray)) {
										Iterable fieldDJArr = (Iterable) fieldD;
										ArrayList descriptionSet = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(fieldDJArr, 10));
										for (JsonElement fieldDes : (Iterable<JsonElement>) fieldDJArr) {
											Description description = new Description();
											if ((fieldDes instanceof JsonObject)) {
												JsonObject desObj = (JsonObject) fieldDes;

												// main
												JsonElement fieldM = (JsonElement) desObj.get("main");
												if ((fieldM instanceof JsonPrimitive)) {
													((JsonPrimitive) fieldM).getContent();
												}

												// sub
												JsonElement fieldS = (JsonElement) desObj.get("sub");
												if ((fieldS instanceof JsonArray)) {
													Iterable fieldSJArr = (Iterable) fieldS;
													ArrayList subSet = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(fieldSJArr, 10));
													for (JsonElement fieldSub : (Iterable<JsonElement>) fieldSJArr) {
														// getJsonPrimitive throws IllegalArgumentException
														// when a sub entry is an object or array, which ends
														// the whole walk.
														subSet.add(JsonElementKt.getJsonPrimitive(fieldSub).getContent());
													}
												}
											}
											// Added whether or not the entry was an object, so a
											// non-object entry still yields an empty Description;
											// the same holds for Explanation and Meaning below.
											descriptionSet.add(description);
										}
									}

									// pos
									JsonElement fieldPos = (JsonElement) expObj.get("pos");
									if ((fieldPos instanceof JsonPrimitive)) {
										((JsonPrimitive) fieldPos).getContent();
									}
								}
								// Added even for a non-object exp entry.
								explanationSet.add(explanation);
							}
						}

						// pinyin
						JsonElement fieldP = (JsonElement) jsonElement3.get("pinyin");
						if ((fieldP instanceof JsonPrimitive)) {
							((JsonPrimitive) fieldP).getContent();
						}
					}

					// Added even for a non-object means entry.
					collection.add(means);
				}
			}
		}

	}

}
