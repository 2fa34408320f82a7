package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Dialog Spacebar", priority = 100)
public class DialogSpacebar extends Task {

	@Override
	public boolean run() {
		if (!Dialog.canContinueNPC() && !Dialog.canContinuePlayer()) {
			if (Dialog.canContinue()) {
				Dialog.continueSpace();
				return true;
			}
			return false;
		}

		return false;
	}

}
