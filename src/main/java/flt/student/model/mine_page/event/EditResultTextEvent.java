/*
 * Immutable event: the edited text is fixed by the constructor and has no setter.
 */
package flt.student.model.mine_page.event;

import flt.student.model.base.BaseEvent;

/**
 * EditTextActivity 保存后发出，带编辑后的文字
 */
public class EditResultTextEvent extends BaseEvent {
    private String text;

    public EditResultTextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
