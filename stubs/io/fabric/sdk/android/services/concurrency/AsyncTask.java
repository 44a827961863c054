// Stand-in for Fabric's AsyncTask (io.fabric.sdk.android.services.concurrency), which no registry serves here.
package io.fabric.sdk.android.services.concurrency;

/**
 * Hands the work on to an android.os.AsyncTask. It is a class of its own because execute must
 * return this type, and android.os.AsyncTask's execute is final.
 */
public abstract class AsyncTask<Params, Progress, Result> {

	private final android.os.AsyncTask<Params, Progress, Result> task = new android.os.AsyncTask<Params, Progress, Result>() {
		@Override
		protected void onPreExecute() {
			AsyncTask.this.onPreExecute();
		}

		@Override
		protected Result doInBackground(Params... params) {
			return AsyncTask.this.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Result result) {
			AsyncTask.this.onPostExecute(result);
		}
	};

	protected void onPreExecute() {
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		task.execute(params);
		return this;
	}
}
