/*
 * Checks that HelpClass.isEqual matches a value against a list of candidates. It also checks that
 * CommonAsyncTask.taskInitChannel reports SUCCESS, EMPTY, FAILED or ERROR depending on the URL it
 * is given. The load helper turns the task's asynchronous callback into a plain return value.
 */
package tsou.lib;

import static org.junit.Assert.*;
import static tsou.lib.bean.AsyncResult.ResultType.EMPTY;
import static tsou.lib.bean.AsyncResult.ResultType.ERROR;
import static tsou.lib.bean.AsyncResult.ResultType.FAILED;
import static tsou.lib.bean.AsyncResult.ResultType.SUCCESS;

import org.junit.Test;

import tsou.ServerBase;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;

public class RulesTest extends ServerBase {
	@Test
	public void isEqualMatchesAnyOfTheOthers() {
		// isEqual is true when the first argument equals any of the remaining ones; here "2"
		// matches the second candidate.
		assertTrue(HelpClass.isEqual("2", "1", "2"));
		assertFalse(HelpClass.isEqual("3", "1", "2"));
		// A null first argument gives false here rather than an exception.
		assertFalse(HelpClass.isEqual(null, "1"));
	}

	private AsyncResult.ResultType load(String url) throws Exception {
		// A one-element array holds the result because the lambda can capture only effectively
		// final locals; its slot also acts as the completion flag polled by waitFor.
		AsyncResult<?>[] got = new AsyncResult[1];
		new CommonAsyncTask().taskInitChannel(url, (status, result, from) -> {
			// The status passed to the callback must agree with the type stored in the result
			// itself.
			assertEquals(status, result.type);
			got[0] = result;
		});
		waitFor(() -> got[0] != null);
		return got[0].type;
	}

	@Test
	public void taskInitChannelResultTypes() throws Exception {
		assertEquals(SUCCESS, load(ServersPort.getInstance().Channel_List("1000")));
		assertEquals(EMPTY, load(ServersPort.getInstance().Channel_List("102")));
		// Both a null URL and an unknown path end as FAILED, while a path to an image rather than
		// channel data ends as ERROR.
		assertEquals(FAILED, load(null));
		assertEquals(FAILED, load(sUrl + "Unknown"));
		assertEquals(ERROR, load(sUrl + "img/ad.png"));
	}
}
