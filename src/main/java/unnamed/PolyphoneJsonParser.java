package unnamed;

import java.util.ArrayList;
import java.util.Collection;

// {"chenyu":"wo ren","means":[{"exp":[{"pos":"名","des":[{"main":"那些人","sub":["在我们的周围"]}]}],"pinyin":"wo ren"},{"exp":[{"pos":"名","des":[{"main":"成输入字符串的详细解释","sub":["/指您解释这个短语 或内容"]}]}],"pinyin":"wo4 ren2"}]}

public final class PolyphoneJsonParser {

	// 遍历解析JSON对象, 解析结果未被保留
	public final void parsePolyphoneJson(JsonItem jsonElement) {
		// Expects an object with "chenyu", and a "means" list whose entries hold "exp" and
		// "pinyin". Each "exp" holds "pos" and a "des" list of {main, sub}. Wrong types or missing
		// keys are skipped silently.
		if ((jsonElement instanceof JsonMap)) {
			JsonMap obj = (JsonMap) jsonElement;

			// chenyu
			JsonItem chenyu = (JsonItem) obj.get("chenyu");
			// The content is read and dropped.
			if ((chenyu instanceof JsonValueBase)) {
				((JsonValueBase) chenyu).getContent();
			}

			// means
			JsonItem value = (JsonItem) obj.get("means");
			if ((value instanceof JsonList)) {
				Iterable value2 = (Iterable) value;
				// Capacity comes from collectionSizeOrDefault with 10 as the fallback.
				Collection collection = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(value2, 10));

				for (JsonItem jsonElement2 : (Iterable<JsonItem>) value2) {
					// A Meaning is added for every entry, even non-map ones, so the list length
					// matches the JSON array. No field is ever set from the JSON.
					Meaning means = new Meaning();

					if ((jsonElement2 instanceof JsonMap)) {
						JsonMap jsonElement3 = (JsonMap) jsonElement2;

						// exp
						JsonItem fieldE = (JsonItem) jsonElement3.get("exp");
						if ((fieldE instanceof JsonList)) {
							Iterable fieldEJArr = (Iterable) fieldE;

							ArrayList explanationSet = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(fieldEJArr, 10));
							for (JsonItem fieldExp : (Iterable<JsonItem>) fieldEJArr) {
								Explanation explanation = new Explanation();
								if ((fieldExp instanceof JsonMap)) {
									JsonMap expObj = (JsonMap) fieldExp;

									// des
									JsonItem fieldD = (JsonItem) expObj.get("des");
									if ((fieldD instanceof JsonList)) {
										Iterable fieldDJArr = (Iterable) fieldD;
										ArrayList descriptionSet = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(fieldDJArr, 10));
										for (JsonItem fieldDes : (Iterable<JsonItem>) fieldDJArr) {
											Description description = new Description();
											if ((fieldDes instanceof JsonMap)) {
												JsonMap desObj = (JsonMap) fieldDes;

												// main
												JsonItem fieldM = (JsonItem) desObj.get("main");
												if ((fieldM instanceof JsonValueBase)) {
													((JsonValueBase) fieldM).getContent();
												}

												// sub
												JsonItem fieldS = (JsonItem) desObj.get("sub");
												if ((fieldS instanceof JsonList)) {
													Iterable fieldSJArr = (Iterable) fieldS;
													ArrayList subSet = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(fieldSJArr, 10));
													for (JsonItem fieldSub : (Iterable<JsonItem>) fieldSJArr) {
														// Sub entries go through toJsonValue with no type
														// check first, unlike the other fields.
														subSet.add(CollectionUtils.toJsonValue(fieldSub).getContent());
													}
												}
											}
											// Added even when the des entry is not a map.
											descriptionSet.add(description);
										}
									}

									// pos
									JsonItem fieldPos = (JsonItem) expObj.get("pos");
									// Read after des. The value is dropped.
									if ((fieldPos instanceof JsonValueBase)) {
										((JsonValueBase) fieldPos).getContent();
									}
								}
								explanationSet.add(explanation);
							}
						}

						// pinyin
						JsonItem fieldP = (JsonItem) jsonElement3.get("pinyin");
						if ((fieldP instanceof JsonValueBase)) {
							((JsonValueBase) fieldP).getContent();
						}
					}

					collection.add(means);
				}
			}
		}

	}

}
