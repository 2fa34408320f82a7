package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Dialog Spacebar", priority = 100)
public class DialogSpacebar extends Task {

	@Override
	public boolean run() {
		if (isZero(Dialog.canContinueNPC() ? 1 : 0)
				&& !isNonZero(Dialog.canContinuePlayer() ? 1 : 0)) {
			if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
				Dialog.continueSpace();
				return true;
			}
			return false;
		}

		return false;
	}

	private static boolean isZero(int infoDetail) {
		return infoDetail == 0;
	}

	private static boolean isNonZero(int infoDetail) {
		return infoDetail != 0;
	}

}
