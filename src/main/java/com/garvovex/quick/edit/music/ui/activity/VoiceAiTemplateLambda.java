/*
 * Bundles four template actions for VoiceAIActivity behind one no-argument function, selected by
 * kind: request deletion, apply or save a template, cancel deletion, and confirm deletion. Kind 0,
 * kind 2 and the default all write the activity's deleteDialog state, a pair of a visibility flag
 * and a target template. Confirming deletion removes the template from the in-memory list and from
 * the Room DAO.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.MutableState;

import com.garvovex.quick.edit.music.base.AppDataBase;
import com.garvovex.quick.edit.music.base.BaseRoomDao;
import com.garvovex.quick.edit.music.bean.AIVoiceTemplateInfo;
import com.garvovex.quick.edit.music.manager.AIVoiceManager;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class VoiceAiTemplateLambda implements Function0 {
    public final VoiceAIActivity activity;
    public final AIVoiceTemplateInfo info;
    public final int kind;

    public VoiceAiTemplateLambda(AIVoiceTemplateInfo info, VoiceAIActivity activity, int kind) {
        this.kind = kind;
        this.info = info;
        this.activity = activity;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs.
     */
    public VoiceAiTemplateLambda(VoiceAIActivity activity, AIVoiceTemplateInfo info, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        VoiceAIActivity activity = this.activity;
        AIVoiceTemplateInfo info = this.info;
        switch (kind) {
            case 0: {
                int key = VoiceAIActivity.contentKey;
                Integer type = info.getType();
                // Only templates of type 1 open the delete confirmation; a null or any other type
                // does nothing.
                if (type != null && type.intValue() == 1) {
                    activity.deleteDialog.setValue(new kotlin.Pair<>(Boolean.TRUE, info));
                }
                return unit;
            }
            case 1: {
                int key = VoiceAIActivity.contentKey;
                Integer type = info.getType();
                // A type 2 entry asks for a new template to be saved instead of applying values; a
                // null or any other type is applied.
                if (type == null || type.intValue() != 2) {
                    AIVoiceManager manager = AIVoiceManager.INSTANCE;
                    MutableState<Float> volumeState = manager.getVolume();
                    Float volume = info.getVolume();
                    // Missing values fall back to defaults: a template with null volume and null
                    // speed sets volume 90.0 and speed 50.0.
                    volumeState.setValue(Float.valueOf(volume != null ? volume.floatValue() : 90.0f));
                    MutableState<Float> speedState = manager.getSpeed();
                    Float speed = info.getSpeed();
                    speedState.setValue(Float.valueOf(speed != null ? speed.floatValue() : 50.0f));
                    activity.findLanguageByShowType((List) manager.getLanguageInfo().getValue(), info.getLanguage(), new VoiceAIActions(activity, 0));
                    activity.findLanguageByShowType((List) manager.getStyleInfo().getValue(), info.getStyle(), new coil3.compose.QaCore_2(28));
                    // The template dialog closes after the manager state and the language and
                    // style lookups are updated, and then the template is marked as selected.
                    activity.templateDialog.setValue(Boolean.FALSE);
                    activity.selectTemplate.setValue(info);
                } else {
                    activity.saveTemplate.setValue(Boolean.TRUE);
                }
                return unit;
            }
            case 2:
                activity.deleteDialog.setValue(new kotlin.Pair<>(Boolean.FALSE, info));
                return unit;
            default:
                activity.dbDataList.remove(info);
                BaseRoomDao aiVoiceTemplateDao = AppDataBase.Companion.getInstance().getAIVoiceTemplateDao();
                // The list removal and the dialog reset run even when info is null; only the DAO
                // delete needs a non-null entry.
                if (info != null) {
                    aiVoiceTemplateDao.delete(info);
                }
                activity.deleteDialog.setValue(new kotlin.Pair<>(Boolean.FALSE, info));
                return unit;
        }
    }
}
