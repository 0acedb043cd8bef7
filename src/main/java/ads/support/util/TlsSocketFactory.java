package ads.support.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory
    extends SSLSocketFactory
{
    
    private SSLSocketFactory delegate;
    
    public TlsSocketFactory()
        throws KeyManagementException, NoSuchAlgorithmException
    {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }
    
    private Socket enableTls(Socket socket)
    {
        if ((socket != null) && (socket instanceof SSLSocket))
        {
            ((SSLSocket)socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2" });
        }
        return socket;
    }
    
    @Override
    public Socket createSocket(String s, int i)
        throws IOException
    {
        return enableTls(delegate.createSocket(s, i));
    }
    
    @Override
    public String[] getDefaultCipherSuites()
    {
        return delegate.getDefaultCipherSuites();
    }
    
    @Override
    public String[] getSupportedCipherSuites()
    {
        return delegate.getSupportedCipherSuites();
    }
    
    @Override
    public Socket createSocket(String s, int i, InetAddress inetaddress, int j)
        throws IOException
    {
        return enableTls(delegate.createSocket(s, i, inetaddress, j));
        
    }
    
    @Override
    public Socket createSocket(InetAddress inetaddress, int i)
        throws IOException
    {
        return enableTls(delegate.createSocket(inetaddress, i));
    }
    
    @Override
    public Socket createSocket(InetAddress inetaddress, int i, InetAddress inetaddress1, int j)
        throws IOException
    {
        return enableTls(delegate.createSocket(inetaddress, i, inetaddress1, j));
    }
    
    @Override
    public Socket createSocket(Socket s, String s1, int i, boolean flag)
        throws IOException
    {
        return enableTls(delegate.createSocket(s, s1, i, flag));
    }
    
}
