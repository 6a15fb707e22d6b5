// The start: runs the app under Robolectric, which is its Android host here. It starts the
// stand-in servers (stubs/standin), then AndroidHost through JUnitCore in this JVM.
package kr.co.lanretra.quickvpngate.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.StandInServer;

public class Start {
    public static void main(String[] args) {
        StandInServer.start();
        Result result = new JUnitCore().run(AndroidHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
